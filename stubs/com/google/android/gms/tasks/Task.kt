// Stand-in for the Google Play Services Tasks library, written for this project.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

/**
 * The result of an operation that answers later. Listeners are always posted to the main
 * looper, never run inline, including those added after the task has completed.
 */
class Task<T> internal constructor() {

    private var complete = false
    private var result: T? = null
    private var exception: Exception? = null
    private val waiting = mutableListOf<() -> Unit>()

    fun addOnSuccessListener(listener: (T) -> Unit): Task<T> = whenComplete {
        if (exception == null) {
            @Suppress("UNCHECKED_CAST")
            val value = result as T
            post { listener(value) }
        }
    }

    fun addOnFailureListener(listener: (Exception) -> Unit): Task<T> = whenComplete {
        exception?.let { e -> post { listener(e) } }
    }

    internal fun setResult(value: T) = finish { result = value }

    internal fun setException(e: Exception) = finish { exception = e }

    private fun whenComplete(action: () -> Unit): Task<T> {
        synchronized(this) {
            if (!complete) {
                waiting.add(action)
                return this
            }
        }
        action()
        return this
    }

    private fun finish(store: () -> Unit) {
        val actions = synchronized(this) {
            check(!complete) { "Task is already complete" }
            store()
            complete = true
            waiting.toList().also { waiting.clear() }
        }
        actions.forEach { it() }
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post { block() }
    }
}
