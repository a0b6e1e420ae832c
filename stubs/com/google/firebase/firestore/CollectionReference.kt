// Stand-in for the Firebase Firestore library, written for this project.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

/** A named collection; as a Query it matches every document in it. */
class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {

    /** Stores a copy of [data] as a new document with a generated id. */
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val ref = document()
        firestore.write(collectionPath, ref.id, data)
        return FirebaseFirestore.completed(ref)
    }

    /** A reference to a new document with a generated id; nothing is stored until set. */
    fun document(): DocumentReference =
        DocumentReference(firestore, collectionPath, firestore.newId(collectionPath))
}
