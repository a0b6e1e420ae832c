// Stand-in for the Firebase Firestore library, written for this project.
package com.google.firebase.firestore

import com.google.firebase.Firebase

/** The process-wide Firestore instance, as `FirebaseFirestore.getInstance()`. */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
