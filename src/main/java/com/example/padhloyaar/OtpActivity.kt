/*
 * Signs up a student in two phases driven by one button and the isOtpRequested flag. The first
 * press checks the mobile number and passwords and looks for an existing StudentData record with
 * that number. If none exists, it asks TwilioService to send an OTP. Later presses verify the
 * entered OTP. On success, they store a student record built from the intent extras and open
 * HomeActivity. Firestore and TwilioService callbacks hop to the UI thread through the EditText's
 * context before touching views or showing toasts.
 */
package com.example.padhloyaar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.TwilioService

class OtpActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    private var verificationId: String? = null
    private lateinit var firestore: FirebaseFirestore
    /**
     * Becomes true only after sendOTP reports success and is never reset here, so every later
     * press verifies against whatever number and OTP are in the fields at that moment.
     */
    var isOtpRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        firestore = FirebaseFirestore.getInstance()
        // The name is read here only for the toast; saveToFirestore reads the extras again, and a
        // missing extra becomes an empty string.
        val name = intent.getStringExtra("NAME") ?: ""
        Toast.makeText(this,"Name: $name",Toast.LENGTH_LONG).show()






        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        auth = FirebaseAuth.getInstance()

        val mobileEditText = findViewById<EditText>(R.id.editTextText2)
        val passwordEditText = findViewById<EditText>(R.id.Password)
        val confirmPasswordEditText = findViewById<EditText>(R.id.ConfirmPassword)
        val otpEditText = findViewById<EditText>(R.id.editTextOtp)

        val button = findViewById<Button>(R.id.button2)

        // The views are passed in as arguments, so submitForm reads fresh field text on every
        // press without keeping view fields.
        button.setOnClickListener {
            submitForm(mobileEditText, passwordEditText, confirmPasswordEditText, otpEditText, button)
        }
    }

    /**
     * Password checks run on every press, not only the first, so clearing a password field after
     * the OTP is sent blocks verification too.
     */
    private fun submitForm(mobileEditText: EditText, passwordEditText: EditText, confirmPasswordEditText: EditText, otpEditText: EditText, button: Button) {
        val mobileNumber = mobileEditText.text.toString().trim()
        val password = passwordEditText.text.toString()
        val confirmPassword = confirmPasswordEditText.text.toString()
        val otp=otpEditText.text.toString().trim()


        // Requires exactly 10 characters, all digits, after trimming. For example, "9876543210"
        // passes, "98765 43210" fails on its inner space, and "+919876543210" fails on length.
        if (mobileNumber.isNotEmpty() && mobileNumber.length == 10 && mobileNumber.matches(Regex("\\d+"))) {

            // Each check shows a toast and returns before any network call, so the order decides
            // which message the user sees first.
            if (password.isEmpty()) {
                Toast.makeText(passwordEditText.context, "Please enter your password", Toast.LENGTH_SHORT).show()
                return
            }
            if (confirmPassword.isEmpty()) {
                Toast.makeText(confirmPasswordEditText.context, "Please confirm your password", Toast.LENGTH_SHORT).show()
                return
            }

            if (password != confirmPassword) {
                Toast.makeText(passwordEditText.context, "Passwords do not match", Toast.LENGTH_SHORT).show()
                return
            }
            // If OTP has not been requested, send OTP
            if (!isOtpRequested) {
                // A non-empty result for this number stops the signup, which keeps one record per
                // mobile number as far as this check goes.
                firestore.collection("StudentData")
                    .whereEqualTo("mobileNumber", mobileNumber)
                    .get()
                    .addOnSuccessListener { documents ->
                        (mobileEditText.context as? Activity)?.runOnUiThread {
                        if (!documents.isEmpty) {
                            Toast.makeText(mobileEditText.context, "User already exists! Try logging in.", Toast.LENGTH_SHORT).show()
                        } else {
                            // The callback may arrive off the main thread, which is why the view
                            // changes below are wrapped in runOnUiThread.
                            TwilioService.sendOTP(mobileNumber) { success, message ->
                                (mobileEditText.context as? Activity)?.runOnUiThread {
                                    if (success) {
                                        // OTP sent, show OTP input field
                                        otpEditText.visibility = View.VISIBLE
                                        // Relabelling the button, together with the flag, tells
                                        // the user that the next press verifies instead of
                                        // resending.
                                        button.text = "Verify"
                                        isOtpRequested = true
                                        Toast.makeText(mobileEditText.context, "OTP sent successfully", Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(mobileEditText.context, "Error: $message", Toast.LENGTH_LONG).show()
                                    }
                                }
                            }
                        }}
                    }
                    .addOnFailureListener { exception ->
                        Toast.makeText(mobileEditText.context, "Error checking user: ${exception.message}", Toast.LENGTH_SHORT).show()
                    }

            } else {
                TwilioService.verifyOTP(mobileNumber, otp) { success, message ->
                    (mobileEditText.context as? Activity)?.runOnUiThread {
                        if (success) {

                            Toast.makeText(mobileEditText.context, "You got verified successfully", Toast.LENGTH_SHORT).show()
                            // The record is written only after verification succeeds, so a failed
                            // OTP leaves no StudentData document behind.
                            saveToFirestore(mobileNumber, password)

                        } else {
                            Toast.makeText(mobileEditText.context, "OTP Verification failed: $message", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } else {
            Toast.makeText(mobileEditText.context, "Enter a valid 10-digit mobile number", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The stored password field holds the value returned by passwordHash for this number and
     * password, not the raw text.
     */
    internal  fun saveToFirestore(mobileNumber: String,password: String) {
        val name = intent.getStringExtra("NAME") ?: ""
        val email = intent.getStringExtra("EMAIL") ?: ""
        val school = intent.getStringExtra("SCHOOL") ?: ""
        val rollNo = intent.getStringExtra("ROLL_NO") ?: ""
        val selectedClass = intent.getStringExtra("CLASS") ?: ""
        val selectedBoard = intent.getStringExtra("BOARD") ?: ""
        val selectedStream = intent.getStringExtra("STREAM") ?: ""
        val selectedSubjects = intent.getStringExtra("SUBJECTS") ?: ""
        val studentData = hashMapOf(
            "name" to name,
            "email" to email,
            "school" to school,
            "rollNo" to rollNo,
            "class" to selectedClass,
            "board" to selectedBoard,
            "stream" to selectedStream,
            "subjects" to selectedSubjects,
            "mobileNumber" to mobileNumber,
            "password" to passwordHash(mobileNumber, password)
        )

        // Add data to Firestore
        firestore.collection("StudentData")
            .add(studentData)
            .addOnSuccessListener {
                Toast.makeText(this, "Data saved successfully!", Toast.LENGTH_SHORT).show()
                // This local intent shadows the activity's own intent property, so the extras read
                // above are unaffected.
                val intent = Intent(this, HomeActivity::class.java)
                intent.putExtra("MOBILE_NUMBER", mobileNumber)
                startActivity(intent)
                // finish() removes this screen, so Back from HomeActivity does not return to the
                // signup form.
                finish()
            }
            .addOnFailureListener {
                Toast.makeText(this, "Failed to save data: ${it.message}", Toast.LENGTH_SHORT).show()
            }
    }
    /**
     * The single View parameter matches the signature that layout XML onClick handlers require.
     * This activity is not finished here, so it stays on the back stack under MainActivity.
     */
    fun NavigateLogin(view: View) {
        val intent = Intent(view.context, MainActivity::class.java)
        view.context.startActivity(intent)
    }
}
