/*
 * Helpers shared by the Robolectric tests. They drive the main looper, read toasts and started
 * intents, seed and clear the shared Firestore and preferences, find and click views by their
 * text, and run the document API server. Tests call resetStore first. The seeding helpers idle
 * after writing, so a seeded document is settled before the activity under test queries it. Views
 * are found by a depth-first search from the window's decor view.
 */
package com.example.padhloyaar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.DocumentApiServer

/** Runs the main looper until the condition holds: answers from the stand-in servers come from other threads. */
fun idleUntil(condition: () -> Boolean) {
    // Ten-second limit. Each pass runs due main-looper work, tests the condition, then sleeps 10
    // ms so other threads can post their answers.
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // On timeout this throws, and the message includes the last toast to show where the app
        // stopped.
        check(System.currentTimeMillis() < deadline) { "timed out; last toast: ${latestToast()}" }
        Thread.sleep(10)
    }
}

/**
 * Runs only work already queued; it does not wait for other threads.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

fun app(): Context = RuntimeEnvironment.getApplication()

fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

fun resetStore() {
    // The returned Task is not awaited.
    FirebaseFirestore.getInstance().clearPersistence()
    app().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().clear().commit()
    // Without this, a toast from an earlier test would still count as the latest.
    ShadowToast.reset()
}

fun addStudent(vararg fields: Pair<String, String>) {
    // hashMapOf keeps the last value of a repeated key and no field order.
    FirebaseFirestore.getInstance().collection("StudentData").add(hashMapOf(*fields))
    idle()
}

/**
 * Pre-order search that checks the root first and returns the first match, or null when nothing
 * matches.
 */
fun findView(root: View, match: (View) -> Boolean): View? {
    if (match(root)) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), match)?.let { return it }
    return null
}

/** Clicks the clickable view that shows this text, as a user would. */
fun View.click(text: String) {
    // Only views with a click listener count, so a plain label with the same text is passed over.
    // The !! throws when nothing matches.
    findView(this) { it is TextView && it.text.toString() == text && it.hasOnClickListeners() }!!.performClick()
}

fun Activity.click(text: String) = window.decorView.click(text)

/** The rows a RecyclerView shows, once laid out. */
fun Activity.rows(id: Int): List<View> {
    val list = findViewById<RecyclerView>(id)
    // Exact 1080 by 4000 pixel measure and layout; only rows that fit in 4000 pixels become
    // children.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Puts a document on the document API as DashboardActivity does, and gives the name it was stored under. */
fun uploadToApi(api: DocumentApiServer, name: String, bytes: ByteArray): String {
    // The part is always named "file" and typed as PDF, whatever the bytes are.
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("file", name, bytes.toRequestBody("application/pdf".toMediaType())).build()
    val request = Request.Builder().url(api.baseUrl + "Info/UploadAppDocument").post(body).build()
    return OkHttpClient().newCall(request).execute().use {
        // Throws if the reply has no body or no FileName.
        Gson().fromJson(it.body!!.string(), JsonObject::class.java)["FileName"].asString
    }
}

/** Runs the document API stand-in during a test, with the app pointed at it. */
class DocumentApi : TemporaryFolder() {
    lateinit var server: DocumentApiServer

    override fun before() {
        super.before()
        server = DocumentApiServer.start(dir = root)
        System.setProperty("padhloyaar.api.url", server.baseUrl)
    }

    override fun after() {
        server.stop()
        super.after()
    }
}

fun addUpload(fields: Map<String, String>) {
    FirebaseFirestore.getInstance().collection("uploads").add(fields)
    idle()
}

/**
 * Sets the text directly, without key events.
 */
fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Chooses an option of a dropdown as a tap on it would. */
fun Activity.pick(id: Int, option: String) {
    val view = findViewById<AutoCompleteTextView>(id)
    // Throws NoSuchElementException when no adapter item equals option.
    val position = (0 until view.adapter.count).first { view.adapter.getItem(it) == option }
    // false suppresses filtering, so no dropdown pops up.
    view.setText(option, false)
    // setText does not fire the item listener, so it is called directly, with a null parent.
    view.onItemClickListener?.onItemClick(null, view, position, position.toLong())
}
