// Stand-in for the Firebase Storage library, written for this project.
package com.google.firebase.storage

/** Only the instance is taken; files go to the app's own API instead. */
class FirebaseStorage private constructor() {

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}
