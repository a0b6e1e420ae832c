/*
 * Shows one student's profile. onCreate binds nine text views and reads the "mobileNumber" extra,
 * then fetchStudentDetails queries the StudentData Firestore collection for documents whose
 * mobileNumber field equals it. The first returned document fills the views. A loader dialog is
 * shown before the query and dismissed in both the success and failure listeners. If the extra is
 * absent, no query runs and the views keep their layout text.
 */
package com.example.padhloyaar

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.firestore.FirebaseFirestore

class StudentDetailActivity : AppCompatActivity() {

    private val db = FirebaseFirestore.getInstance()
    private lateinit var textViewName: TextView
    private lateinit var textViewRollNo: TextView
    private lateinit var textViewClass: TextView
    private lateinit var textViewBoard: TextView
    private lateinit var textViewSchool: TextView
    private lateinit var textViewStream: TextView
    private lateinit var textViewEmail: TextView
    private lateinit var textViewMobileNo: TextView
    private lateinit var textViewSubjects: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_detail)

        textViewName = findViewById(R.id.textViewName)
        textViewRollNo = findViewById(R.id.textViewRollNo)
        textViewClass = findViewById(R.id.textViewClass)
        textViewBoard = findViewById(R.id.textViewBoard)
        textViewSchool = findViewById(R.id.textViewSchool)
        textViewStream = findViewById(R.id.textViewStream)
        textViewEmail = findViewById(R.id.textViewEmail)
        textViewMobileNo = findViewById(R.id.textViewMobileNo)
        textViewSubjects = findViewById(R.id.textViewSubjects)

        // Get the mobile number passed from the previous activity
        val mobileNumber = intent.getStringExtra("mobileNumber") ?: return
        // This is reached only when the extra was present; without it the early return leaves
        // every view with the text from the layout.
        fetchStudentDetails(mobileNumber)
    }

    private fun fetchStudentDetails(mobileNumber: String) {
        // Show the loader
        val loader = LoaderDialog(this)
        loader.show()

        val task = db.collection("StudentData")
            .whereEqualTo("mobileNumber", mobileNumber)
            .get()

        task.addOnSuccessListener { documents ->
            if (documents.isEmpty) {
                Log.e("Firestore", "No student found with this mobile number")
            } else {
                // If several students share the mobile number, only the first document in the
                // result is shown, and the query sets no order among them.
                val document = documents.documents[0]
                // Each value is shown after a leading space, and a field absent from the document
                // shows as "N/A" instead of leaving the view blank.
                textViewName.text = " ${document.getString("name") ?: "N/A"}"
                // Roll number is the only field given a visible label; the other views rely on the
                // layout for theirs.
                textViewRollNo.text = "Roll No : ${document.getString("rollNo") ?: "N/A"}"
                textViewClass.text = " ${document.getString("class") ?: "N/A"}"
                textViewBoard.text = " ${document.getString("board") ?: "N/A"}"
                textViewSchool.text = " ${document.getString("school") ?: "N/A"}"
                textViewStream.text = " ${document.getString("stream") ?: "N/A"}"
                textViewEmail.text = " ${document.getString("email") ?: "N/A"}"
                textViewMobileNo.text = " ${document.getString("mobileNumber") ?: "N/A"}"
                textViewSubjects.text = " ${document.getString("subjects") ?: "N/A"}"
            }

            // Dismiss the loader once data is fetched
            loader.dismiss()

        }.addOnFailureListener { exception ->
            Log.e("Firestore", "Error fetching student details", exception)

            // Dismiss the loader in case of failure
            loader.dismiss()

        }
    }
}
