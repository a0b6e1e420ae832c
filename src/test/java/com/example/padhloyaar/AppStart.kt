/*
 * Launches the app's launcher activity under Robolectric against local document-API and
 * SMS-verification servers, then prints the visible texts of its first screen. The server URLs
 * must be placed into system properties before the activity is built, because apiBaseUrl and
 * TwilioService read them when requests are made.
 */
package com.example.padhloyaar

import android.app.Activity
import android.view.View
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.DocumentApiServer
import stubs.SmsVerifyServer
import java.io.File

/** Not a test: `mvn -B test -Pstart` starts the app from its launcher activity with the stand-in servers running. */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        // Uploaded files are kept under target/uploads.
        val api = DocumentApiServer.start(dir = File("target/uploads"))
        val sms = SmsVerifyServer.start()
        // These keys are the ones apiBaseUrl and TwilioService.setting look up.
        System.setProperty("padhloyaar.api.url", api.baseUrl)
        System.setProperty("twilio.verify.url", sms.baseUrl)
        System.setProperty("twilio.service.sid", "VA-start")
        println("Document API stand-in: ${api.baseUrl}\nSMS verification stand-in: ${sms.baseUrl}")

        // The launcher class is resolved from the manifest rather than named here, so it stays
        // correct if the launcher activity changes.
        val launch = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        val shown = mutableListOf<String>()
        findView(activity.window.decorView) { view ->
            if (view is TextView && view.visibility == View.VISIBLE) shown += "${view.text}${view.hint ?: ""}"
            // The predicate never matches, so findView is used only to visit the views.
            false
        }
        println("${launcher.simpleName} shows: ${shown.filter { it.isNotEmpty() }.joinToString(" | ")}")
        // The servers are stopped only after the screen has been read, so the first screen can
        // still reach them.
        api.stop()
        sms.stop()
    }
}
