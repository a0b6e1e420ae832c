/*
 * Checks the student HomeActivity under Robolectric. Each test starts from a store holding one
 * student, Asha (12th, CBSE, Arts, History), and from uploads pushed to the document-API server
 * rule. The tests expect only uploads matching her class, board, stream and subjects to be listed,
 * a matching row to open through PdfViewerActivity, a toast when nothing matches, and logout to
 * clear the saved login.
 */
package com.example.padhloyaar

import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val api = DocumentApi()

    @Before
    fun setUp() {
        resetStore()
        // The mobile number here is the one the home screen is opened with, which links the
        // activity to this record.
        addStudent(
            "name" to "Asha", "mobileNumber" to "9876543210", "class" to "12th", "board" to "CBSE Board",
            "stream" to "Arts", "subjects" to "History"
        )
    }

    /**
     * Each file's content is its own name as bytes, so the opened URL can be checked by reading it
     * back.
     */
    private fun upload(name: String, studentClass: String, stream: String, subjects: String) = addUpload(
        mapOf(
            "class" to studentClass, "board" to "CBSE Board", "stream" to stream, "subjects" to subjects,
            "description" to "About $name", "fileName" to name, "filePath" to uploadToApi(api.server, name, name.toByteArray())
        )
    )

    private fun home(): HomeActivity {
        // The home screen learns which student is signed in from this extra.
        val intent = Intent(app(), HomeActivity::class.java).putExtra("MOBILE_NUMBER", "9876543210")
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    @Test
    fun studentSeesTheUploadsMadeForThemAndOpensOne() {
        upload("history.pdf", "12th", "Arts", "History")
        upload("geography.pdf", "12th", "Arts", "Geography")
        upload("science.pdf", "10th", "", "")
        // A record matching Asha but without a filePath, expected to produce no row.
        addUpload(mapOf("class" to "12th", "board" to "CBSE Board", "stream" to "Arts", "subjects" to "History", "fileName" to "lost.pdf"))
        val activity = home()
        idleUntil { activity.rows(R.id.recyclerView).isNotEmpty() }
        assertEquals("Welcome Asha", activity.text(R.id.textView7))

        val rows = activity.rows(R.id.recyclerView)
        // Only history.pdf matches. Geography differs in subject, science is for 10th, and
        // lost.pdf has no file, so exactly one row is expected.
        assertEquals(listOf("history.pdf" to "About history.pdf"), rows.map { it.text(R.id.pdfName) to it.text(R.id.pdfDescription) })
        rows[0].performClick()
        val viewer = nextStarted()!!
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)

        Robolectric.buildActivity(PdfViewerActivity::class.java, viewer).setup()
        val view = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The viewer fires ACTION_VIEW at the API URL, and reading that URL returns the uploaded
        // bytes "history.pdf".
        assertEquals("history.pdf", URL(view.data.toString()).readText())
    }

    @Test
    fun studentWithNothingUploadedIsTold() {
        // The only upload is for 10th, so nothing matches a 12th student and the empty toast is
        // expected.
        upload("science.pdf", "10th", "", "")
        home()
        idle()
        assertEquals("No uploads found for the student", latestToast())
    }

    @Test
    fun logoutClearsTheSavedLoginAndStartsOver() {
        // A saved mobile number is planted so the test can check that logout removes every saved
        // preference.
        app().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().putString("mobileNumber", "9876543210").commit()
        home().click("Logout")
        val intent = nextStarted()!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        assertEquals(0, app().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).all.size)
    }
}
