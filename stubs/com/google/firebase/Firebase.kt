// Stand-in for the Firebase common library, written for this project.
package com.google.firebase

/** Entry point that the Kotlin extensions (such as `Firebase.firestore`) hang off. */
object Firebase
