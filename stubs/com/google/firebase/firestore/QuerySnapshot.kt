// Stand-in for the Firebase Firestore library, written for this project.
package com.google.firebase.firestore

/** The documents a query matched, in the order they were added. */
class QuerySnapshot internal constructor(
    private val results: List<QueryDocumentSnapshot>
) : Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot>
        get() = results

    val isEmpty: Boolean
        get() = results.isEmpty()

    fun size(): Int = results.size

    override fun iterator(): Iterator<QueryDocumentSnapshot> = results.iterator()
}
