// Stand-in for the Firebase Auth library, written for this project.
package com.google.firebase.auth

/** The app never signs a user in, so signing out has nothing to clear. */
class FirebaseAuth private constructor() {

    fun signOut() {}

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
