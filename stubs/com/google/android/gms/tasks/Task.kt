// Stand-in for the Google Play Services Tasks library, written for this project.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

/**
 * The result of an operation, answered later: listeners are posted to the main looper, never run
 * inline. The in-process stand-ins that make tasks never fail, so failure listeners never run.
 */
class Task<T> internal constructor(private val result: T) {

    fun addOnSuccessListener(listener: (T) -> Unit): Task<T> {
        Handler(Looper.getMainLooper()).post { listener(result) }
        return this
    }

    fun addOnFailureListener(listener: (Exception) -> Unit): Task<T> = this
}
