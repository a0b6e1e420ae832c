// Stand-in for the Firebase Firestore library, written for this project.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

/** One document of a collection, by id. */
class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {

    /** Stores a copy of [data] as this document, replacing what was there. */
    fun set(data: Map<String, Any?>): Task<Void?> {
        firestore.write(collectionPath, id, data)
        return FirebaseFirestore.completed(null)
    }
}
