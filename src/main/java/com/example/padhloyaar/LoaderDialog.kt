package com.example.padhloyaar

import android.app.Dialog
import android.content.Context

/**
 * A spinner shown while Firestore or the API is working. It cannot be cancelled by the user, so
 * every caller must dismiss it on both success and failure.
 */
class LoaderDialog(context: Context) : Dialog(context) {

    init {
        setContentView(R.layout.activity_loader)
        setCancelable(false)
    }
}
