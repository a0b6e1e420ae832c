/*
 * Collects a student's registration details and passes them to OtpActivity as intent extras. The
 * four text fields are trimmed, and the four dropdowns are wired by the shared
 * setupStudyDropdowns. When the button is tapped, the values are checked against the stream and
 * subject rules. On failure a toast is shown and the screen stays put. On success OtpActivity is
 * started and this activity stays on the back stack.
 */
package com.example.padhloyaar

import android.content.Intent
import android.os.Bundle
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout

/**
 * First step of registration: collects the student's details, then hands them to OtpActivity,
 * which verifies the mobile number and saves the record.
 */
class SignupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)

        // The generic view ids map in order to name, email, school and roll number, so a layout
        // change must keep this mapping.
        val editTextName = findViewById<EditText>(R.id.editTextText3)
        val editTextEmail = findViewById<EditText>(R.id.editTextText4)
        val editTextSchool = findViewById<EditText>(R.id.editTextText5)
        val editTextRollNo = findViewById<EditText>(R.id.editTextText6)

        val dropdownEditTextClass = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextClass)
        val dropdownEditTextBoard = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextBoard)
        val dropdownEditTextStream = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextStream)
        val dropdownLayoutStream = findViewById<TextInputLayout>(R.id.dropdownLayoutStream)
        val dropdownEditTextSubjects = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextSubjects)
        val dropdownLayoutSubjects = findViewById<TextInputLayout>(R.id.dropdownLayoutSubjects)

        // Starts stream and subjects hidden and shows them only for the matching class and stream.
        // Choosing 10th clears their text, which the check below depends on.
        setupStudyDropdowns(
            dropdownEditTextClass, dropdownEditTextBoard, dropdownEditTextStream, dropdownLayoutStream,
            dropdownEditTextSubjects, dropdownLayoutSubjects
        )

        findViewById<Button>(R.id.button).setOnClickListener {
            val name = editTextName.text.toString().trim()
            val email = editTextEmail.text.toString().trim()
            val school = editTextSchool.text.toString().trim()
            val rollNo = editTextRollNo.text.toString().trim()
            // Dropdown values are not trimmed; they are compared exactly against the option
            // strings such as "12th" and "Arts".
            val selectedClass = dropdownEditTextClass.text.toString()
            val selectedBoard = dropdownEditTextBoard.text.toString()
            val selectedStream = dropdownEditTextStream.text.toString()
            val selectedSubjects = dropdownEditTextSubjects.text.toString()

            // Same rules as the admin upload form: stream for 12th, subjects for Arts and Vocational
            if (name.isEmpty() || email.isEmpty() || school.isEmpty() || rollNo.isEmpty() ||
                selectedClass.isEmpty() || selectedBoard.isEmpty() || (selectedClass == "12th" && selectedStream.isEmpty()) ||
                (selectedClass == "12th" && (selectedStream == "Arts" || selectedStream == "Vocational") && selectedSubjects.isEmpty())) {
                // Worked cases: 12th with Medical and no subjects passes, because subjects are
                // only required for Arts and Vocational. 12th with Arts and no subjects is
                // refused, as is 12th with no stream. 10th needs neither.
                Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The extra keys are plain strings, so renaming one here means renaming it wherever
            // the extras are read.
            val intent = Intent(this, OtpActivity::class.java)
            intent.putExtra("NAME", name)
            intent.putExtra("EMAIL", email)
            intent.putExtra("SCHOOL", school)
            intent.putExtra("ROLL_NO", rollNo)
            intent.putExtra("CLASS", selectedClass)
            intent.putExtra("BOARD", selectedBoard)
            // Stream and subjects are always sent, as "" for 10th. Subjects arrive as one
            // comma-separated string such as "Geography, History", not as a list.
            intent.putExtra("STREAM", selectedStream)
            intent.putExtra("SUBJECTS", selectedSubjects)
            startActivity(intent)
        }
    }
}
