/*
 * Tests the two-step sign-up. SignupActivity collects the profile and passes it as extras to
 * OtpActivity. OtpActivity checks the number and passwords, looks for an existing StudentData
 * record, and asks the SMS server for a code. It then writes the student and opens HomeActivity
 * when the code matches. Each test starts its own SMS server and points the app at it through
 * system properties before any activity is built, and tearDown stops it.
 */
package com.example.padhloyaar

import android.content.Intent
import android.view.View
import android.widget.ListView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.SmsVerifyServer

@RunWith(RobolectricTestRunner::class)
class SignupTest {

    /**
     * codeFor gives the code sent to a number, or null when none was requested.
     */
    private lateinit var sms: SmsVerifyServer

    @Before
    fun setUp() {
        resetStore()
        sms = SmsVerifyServer.start()
        System.setProperty("twilio.verify.url", sms.baseUrl)
        System.setProperty("twilio.service.sid", "VA-test")
    }

    @After
    fun tearDown() = sms.stop()

    @Test
    fun signupHandsTheDetailsToThePhoneCheck() {
        val activity = Robolectric.buildActivity(SignupActivity::class.java).setup().get()
        activity.type(R.id.editTextText3, "Asha")
        activity.type(R.id.editTextText4, "asha@example.com")
        activity.type(R.id.editTextText5, "Govt School")
        activity.type(R.id.editTextText6, "12")
        activity.pick(R.id.dropdownEditTextClass, "12th")
        activity.pick(R.id.dropdownEditTextBoard, "CBSE Board")
        activity.pick(R.id.dropdownEditTextStream, "Arts")
        // Every field except subjects is filled, so this first Next must be refused.
        activity.click("Next")
        assertEquals("Please fill all required fields", latestToast())

        // The subjects field opens a multi-choice dialog, reached through the latest shown dialog.
        activity.findViewById<View>(R.id.dropdownEditTextSubjects).performClick()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val list = findView(dialog) { it is ListView } as ListView
        list.setItemChecked(8, true) // History
        // History is checked before Geography, yet the extra reads "Geography, History", so
        // subjects come out in list order, not in tap order.
        list.setItemChecked(6, true) // Geography
        dialog.click("OK")
        activity.click("Next")

        val intent = nextStarted()!!
        assertEquals(OtpActivity::class.java.name, intent.component!!.className)
        val extras = listOf("NAME", "EMAIL", "SCHOOL", "ROLL_NO", "CLASS", "BOARD", "STREAM", "SUBJECTS")
            .map { intent.getStringExtra(it) }
        assertEquals(listOf("Asha", "asha@example.com", "Govt School", "12", "12th", "CBSE Board", "Arts", "Geography, History"), extras)
    }

    /**
     * Only NAME and CLASS are passed; the record check later reads these two back.
     */
    private fun otpActivity(): OtpActivity {
        val intent = Intent(app(), OtpActivity::class.java).putExtra("NAME", "Asha").putExtra("CLASS", "12th")
        return Robolectric.buildActivity(OtpActivity::class.java, intent).setup().get()
    }

    /**
     * confirm defaults to password, so passwords match unless a test gives another. The button is
     * clicked by its current text because the same button later reads "Verify".
     */
    private fun OtpActivity.requestCode(mobile: String, password: String = "pw", confirm: String = password) {
        type(R.id.editTextText2, mobile)
        type(R.id.Password, password)
        type(R.id.ConfirmPassword, confirm)
        click(text(R.id.button2))
        idle()
    }

    /**
     * The query answer is posted to the main looper, so idle() must run before result is read; the
     * !! throws if no answer came.
     */
    private fun registered(mobile: String): QuerySnapshot {
        var result: QuerySnapshot? = null
        FirebaseFirestore.getInstance().collection("StudentData").whereEqualTo("mobileNumber", mobile).get()
            .addOnSuccessListener { result = it }
        idle()
        return result!!
    }

    @Test
    fun verifiedNumberIsRegisteredAndWelcomed() {
        val activity = otpActivity()
        activity.requestCode("9876543210", "secret")
        // The SMS server answers on another thread, so plain idle() is not enough; the code field
        // turns visible once a code was requested.
        idleUntil { activity.findViewById<View>(R.id.editTextOtp).visibility == View.VISIBLE }
        assertEquals("Verify", activity.text(R.id.button2))

        // The number is sent with a +91 prefix: 9876543210 becomes +919876543210.
        activity.type(R.id.editTextOtp, sms.codeFor("+919876543210")!!)
        activity.click("Verify")
        idleUntil { activity.isFinishing }

        val intent = nextStarted()!!
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        assertEquals("9876543210", intent.getStringExtra("MOBILE_NUMBER"))
        val record = registered("9876543210").documents[0]
        // The record keeps the hashed password, the same one login compares against.
        assertEquals(listOf("Asha", "12th", passwordHash("9876543210", "secret")), listOf("name", "class", "password").map { record.getString(it) })
    }

    @Test
    fun wrongCodeIsRefused() {
        val activity = otpActivity()
        activity.requestCode("9876543210")
        idleUntil { activity.findViewById<View>(R.id.editTextOtp).visibility == View.VISIBLE }
        activity.type(R.id.editTextOtp, "wrong")
        activity.click("Verify")
        // Only the start of the toast is checked.
        idleUntil { latestToast()!!.startsWith("OTP Verification failed") }
        assertTrue(registered("9876543210").isEmpty)
    }

    @Test
    fun numberAlreadyRegisteredIsRefused() {
        addStudent("mobileNumber" to "9876543210", "password" to "pw")
        val activity = otpActivity()
        activity.requestCode("9876543210")
        assertEquals("User already exists! Try logging in.", latestToast())
        // The existing record stops the request before any code is sent, and the code field stays
        // hidden.
        assertEquals(null, sms.codeFor("+919876543210"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.editTextOtp).visibility)
    }

    @Test
    fun badNumberAndPasswordsAreRefused() {
        val activity = otpActivity()
        // Each later call fixes the previous fault, so the checks are reached in order: number,
        // password, confirmation, match.
        activity.requestCode("98765")
        assertEquals("Enter a valid 10-digit mobile number", latestToast())
        activity.requestCode("9876543210", "")
        assertEquals("Please enter your password", latestToast())
        activity.requestCode("9876543210", "pw", "")
        assertEquals("Please confirm your password", latestToast())
        activity.requestCode("9876543210", "pw", "other")
        assertEquals("Passwords do not match", latestToast())
    }

    @Test
    fun loginLinkGoesBack() {
        otpActivity().click("Already registered? Login")
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
