/*
 * Exercises the admin DashboardActivity end to end under Robolectric with a document-API server
 * rule. It covers a full upload of a form and file, refusal of incomplete forms, a reported API
 * failure, clearing the chosen file, and the class/stream visibility rules. It also checks the
 * uploaded-files list and navigation to students and logout. Each test begins from resetStore, and
 * uploads are checked both in the "uploads" collection and in the server's root directory.
 */
package com.example.padhloyaar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ListView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    /**
     * Supplies the server (api.server) and its storage directory (api.root) that uploads are
     * written into.
     */
    @get:Rule
    val api = DocumentApi()

    @Before
    fun setUp() = resetStore()

    private fun dashboard() = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

    /**
     * Registers a content stream at a fake document URI, taps "Select file", and replies to the
     * picker with RESULT_OK and that URI. The dashboard therefore reads "content of <name>" as the
     * file body.
     */
    private fun DashboardActivity.chooseFile(name: String) {
        val uri = Uri.parse("content://documents/$name")
        shadowOf(contentResolver).registerInputStream(uri, "content of $name".byteInputStream())
        click("Select file")
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Fills the form that passes validation: 12th, CBSE, Arts, two subjects and a description.
     */
    private fun DashboardActivity.fillForm() {
        pick(R.id.dropdownEditTextClassAdmin, "12th")
        pick(R.id.dropdownEditTextBoardAdmin, "CBSE Board")
        pick(R.id.dropdownEditTextStreamAdmin, "Arts")
        findViewById<View>(R.id.dropdownEditTextSubjectsAdmin).performClick()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val list = findView(dialog) { it is ListView } as ListView
        list.setItemChecked(8, true) // History
        list.setItemChecked(6, true) // Geography
        // OK collects checked rows in list order, so the field becomes "Geography, History" even
        // though History was checked first.
        dialog.click("OK")
        type(R.id.editTextText7, "Chapter 1")
    }

    @Test
    fun adminUploadsStudyMaterial() {
        val activity = dashboard()
        activity.fillForm()
        activity.chooseFile("notes.pdf")
        assertEquals("notes.pdf", activity.text(R.id.textViewSelectedFile))
        activity.click("Submit")
        // The upload finishes asynchronously, so the test waits for the success toast before
        // reading the store.
        idleUntil { latestToast() == "Upload successful" }

        var record: Map<String, String?> = emptyMap()
        // The record is read after the dashboard has written it. filePath equals the plain file
        // name, which is the name the API stored the file under.
        FirebaseFirestore.getInstance().collection("uploads").get().addOnSuccessListener { snapshot ->
            val document = snapshot.documents.single()
            record = listOf("class", "board", "stream", "subjects", "description", "fileName", "filePath")
                .associateWith { document.getString(it) }
        }
        idle()
        assertEquals(
            mapOf(
                "class" to "12th", "board" to "CBSE Board", "stream" to "Arts", "subjects" to "Geography, History",
                "description" to "Chapter 1", "fileName" to "notes.pdf", "filePath" to "notes.pdf"
            ),
            record
        )
        // The bytes registered in chooseFile must arrive unchanged in the API's storage directory.
        assertEquals("content of notes.pdf", File(api.root, "notes.pdf").readText())
        // After success the form and file choice are reset, so a second Submit is refused for lack
        // of a file.
        assertEquals("", activity.text(R.id.dropdownEditTextClassAdmin))
        assertEquals("No file selected", activity.text(R.id.textViewSelectedFile))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.crossIcon).visibility)
        activity.click("Submit")
        assertEquals("Please select a file first", latestToast())
    }

    @Test
    fun incompleteFormsAreRefused() {
        val activity = dashboard()
        activity.click("Submit")
        assertEquals("Please select a file first", latestToast())
        activity.chooseFile("notes.pdf")
        activity.pick(R.id.dropdownEditTextClassAdmin, "12th")
        activity.pick(R.id.dropdownEditTextBoardAdmin, "CBSE Board")
        activity.type(R.id.editTextText7, "Chapter 1")
        activity.click("Submit")
        assertEquals("Please fill all required fields", latestToast())
    }

    @Test
    fun failedApiUploadIsReported() {
        // The server is stopped before the activity is built, so the API upload fails and the
        // failure toast must appear.
        api.server.stop()
        val activity = dashboard()
        activity.fillForm()
        activity.chooseFile("notes.pdf")
        activity.click("Submit")
        idleUntil { latestToast() == "Failed to upload file to API" }
    }

    @Test
    fun crossClearsTheChosenFile() {
        val activity = dashboard()
        activity.chooseFile("notes.pdf")
        val cross = activity.findViewById<View>(R.id.crossIcon)
        assertEquals(View.VISIBLE, cross.visibility)
        cross.performClick()
        assertEquals("No file selected", activity.text(R.id.textViewSelectedFile))
        assertEquals(View.GONE, cross.visibility)
        activity.click("Submit")
        assertEquals("Please select a file first", latestToast())
    }

    @Test
    fun tenthHidesStreamAndSubjectsAgain() {
        val activity = dashboard()
        val stream = activity.findViewById<View>(R.id.dropdownLayoutStreamAdmin)
        val subjects = activity.findViewById<View>(R.id.dropdownLayoutSubjectsAdmin)
        assertEquals(listOf(View.GONE, View.GONE), listOf(stream.visibility, subjects.visibility))
        // Traces the dropdown rules: 12th shows stream; Vocational shows subjects; Medical hides
        // subjects; choosing 10th after Arts hides both and clears the stream text.
        activity.pick(R.id.dropdownEditTextClassAdmin, "12th")
        activity.pick(R.id.dropdownEditTextStreamAdmin, "Vocational")
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(stream.visibility, subjects.visibility))
        activity.pick(R.id.dropdownEditTextStreamAdmin, "Medical")
        assertEquals(View.GONE, subjects.visibility)
        activity.pick(R.id.dropdownEditTextStreamAdmin, "Arts")
        activity.pick(R.id.dropdownEditTextClassAdmin, "10th")
        assertEquals(listOf(View.GONE, View.GONE), listOf(stream.visibility, subjects.visibility))
        assertEquals("", activity.text(R.id.dropdownEditTextStreamAdmin))
    }

    @Test
    fun uploadedFilesScreenListsTheUploads() {
        // The record's filePath is the value returned by uploadToApi, so the URL lookup finds a
        // real file.
        addUpload(mapOf("fileName" to "notes.pdf", "description" to "Chapter 1", "filePath" to uploadToApi(api.server, "notes.pdf", byteArrayOf(1))))
        dashboard().click("Uploaded files")
        val intent = nextStarted()!!
        assertEquals(UploadedActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(UploadedActivity::class.java, intent).setup().get()
        // Rows arrive only after the API answers, so the test waits for the first one.
        idleUntil { activity.rows(R.id.recyclerView).isNotEmpty() }
        val row = activity.rows(R.id.recyclerView).single()
        assertEquals("notes.pdf" to "Chapter 1", row.text(R.id.pdfName) to row.text(R.id.pdfDescription))
    }

    @Test
    fun studentsButtonAndLogoutNavigate() {
        // A saved login is planted so the logout test can check that the preferences end up empty.
        app().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().putString("mobileNumber", "1234567890").commit()
        val activity = dashboard()
        activity.click("Students")
        assertEquals(StudentListActivity::class.java.name, nextStarted()!!.component!!.className)
        activity.click("Logout")
        val intent = nextStarted()!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Logout must clear the task, so Back cannot return to the dashboard.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        assertEquals(0, app().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).all.size)
    }
}
