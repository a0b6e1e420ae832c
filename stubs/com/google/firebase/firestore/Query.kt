// Stand-in for the Firebase Firestore library, written for this project.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

/** The documents of one collection whose fields equal all the given values. */
open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Pair<String, Any?>>
) {

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, filters + (field to value))

    fun get(): Task<QuerySnapshot> =
        FirebaseFirestore.completed(firestore.query(collectionPath, filters))
}
