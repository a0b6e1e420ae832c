// Stand-in for the Firebase Firestore library, written for this project.
package com.google.firebase.firestore

/** The fields of one document as read. */
open class DocumentSnapshot internal constructor(private val data: Map<String, Any?>) {

    /** The field's value if it is a string, else null. */
    fun getString(field: String): String? = data[field] as? String
}

/** A document that came back from a query. */
class QueryDocumentSnapshot internal constructor(data: Map<String, Any?>) : DocumentSnapshot(data)
