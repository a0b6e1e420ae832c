// Stand-in for the Firebase Firestore library, written for this project.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

/**
 * An in-memory document store for the whole process: collections of documents, each a map of
 * fields, kept in insertion order. Every call works on the store at once and answers through a
 * Task whose listeners run later on the main thread.
 */
class FirebaseFirestore private constructor() {

    private val collections = LinkedHashMap<String, LinkedHashMap<String, Map<String, Any?>>>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, collectionPath)

    /** Empties the store. */
    fun clearPersistence(): Task<Void?> {
        synchronized(this) { collections.clear() }
        return completed(null)
    }

    internal fun newId(collectionPath: String): String = synchronized(this) {
        val taken = collections[collectionPath]
        var id: String
        do {
            id = (1..20).map { ID_CHARS.random() }.joinToString("")
        } while (taken != null && taken.containsKey(id))
        id
    }

    internal fun write(collectionPath: String, id: String, data: Map<String, Any?>) {
        synchronized(this) {
            collections.getOrPut(collectionPath) { LinkedHashMap() }[id] = LinkedHashMap(data)
        }
    }

    internal fun query(collectionPath: String, filters: List<Pair<String, Any?>>): QuerySnapshot {
        val found = synchronized(this) {
            val docs = collections[collectionPath] ?: emptyMap<String, Map<String, Any?>>()
            docs.filter { (_, data) ->
                filters.all { (field, value) -> data.containsKey(field) && data[field] == value }
            }.map { (_, data) -> QueryDocumentSnapshot(data) }
        }
        return QuerySnapshot(found)
    }

    companion object {
        private const val ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        internal fun <T> completed(value: T): Task<T> = Task(value)
    }
}
