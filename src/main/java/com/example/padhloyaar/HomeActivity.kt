/*
 * Builds a student's home screen. It reads a mobile number from the launching intent and finds the
 * matching student record in Firestore. It greets the student by name, then queries uploads that
 * match the student's class and board, and also stream and subjects when those are set. Each
 * upload with a file path is resolved to a document URL through fetchStudyMaterial, and the
 * results are shown in a RecyclerView once every lookup has answered. Control moves through
 * asynchronous callbacks from onCreate to fetchStudentDetailsByMobileNumber, then
 * fetchUploadsForStudent, then updateRecyclerView, while handleLogout clears local state and
 * restarts at MainActivity.
 */
package com.example.padhloyaar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.padhloyaar.api.fetchStudyMaterial
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import unnamed.PdfAdapter
import unnamed.PdfModel

class HomeActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_home)

        val mobileNumber =
            intent.getStringExtra("MOBILE_NUMBER") // Get the mobile number from the intent
        // Without the extra, only a toast appears, and the screen keeps no greeting and no list.
        if (mobileNumber != null) {
            fetchStudentDetailsByMobileNumber(mobileNumber)
        } else {
            Toast.makeText(this, "Mobile number not provided", Toast.LENGTH_SHORT).show()
        }


        // Edge-to-edge lets content draw under the status and navigation bars, so the root view is
        // padded by their sizes each time insets are applied.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * Takes the clicked View and uses its context for every step, so it works as a click handler
     * that receives only the view.
     */
    fun handleLogout(view: View) {
        val context = view.context

        // Clear SharedPreferences
        val sharedPreferences =
            context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
        // Removes every key in "user_preferences"; apply() writes the change asynchronously,
        // without blocking the logout.
        sharedPreferences.edit().clear().apply()

        // Sign out from Firebase
        val firebaseAuth = FirebaseAuth.getInstance()
        firebaseAuth.signOut()

        // Navigate back to MainActivity
        val intent = Intent(context, MainActivity::class.java)
        // Together these flags finish every activity in the task, including this one, so pressing
        // Back after logout cannot return to the home screen.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK // Clear activity stack
        context.startActivity(intent)

        Toast.makeText(context, "Logged out successfully", Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a loader while it queries StudentData by mobile number, fills in the greeting, and
     * passes the student's fields on to fetchUploadsForStudent.
     */
    private fun fetchStudentDetailsByMobileNumber(mobileNumber: String) {
        // Show loader dialog
        val loaderDialog = LoaderDialog(this)
        loaderDialog.show()

        val firestore = FirebaseFirestore.getInstance()
        val studentCollectionRef: CollectionReference = firestore.collection("StudentData")

        studentCollectionRef.whereEqualTo("mobileNumber", mobileNumber).get()
            .addOnSuccessListener { querySnapshot: QuerySnapshot ->
                if (!querySnapshot.isEmpty) {
                    // If several records share the number, only the first returned is used.
                    val document = querySnapshot.documents[0]
                    val name = document.getString("name") ?: "N/A"
                    val board = document.getString("board") ?: "N/A"
                    val studentClass = document.getString("class") ?: "N/A"
                    // A missing or empty stream or subjects value becomes "Not applicable", which
                    // fetchUploadsForStudent treats as a signal to skip that filter.
                    val stream = document.getString("stream")
                        ?.takeIf { it.isNotEmpty() } ?: "Not applicable"
                    val subject = document.getString("subjects")
                        ?.takeIf { it.isNotEmpty() } ?: "Not applicable"
                    val fileName = document.getString("fileName") ?: "N/A"

                    val welcomeTextView: TextView = findViewById(R.id.textView7)
                    welcomeTextView.text = "Welcome $name"

                    // Fetch uploads based on student details
                    fetchUploadsForStudent(studentClass, board, stream, subject, fileName)

                } else {
                    Toast.makeText(this, "User not found", Toast.LENGTH_SHORT).show()
                }
                // The loader is dismissed after a match, after no match and on failure.
                loaderDialog.dismiss()
            }.addOnFailureListener { exception ->
                Toast.makeText(this, "Error: ${exception.message}", Toast.LENGTH_SHORT).show()
                loaderDialog.dismiss()
            }
    }

    /**
     * Builds the uploads query from the student's fields, then resolves each result's file path to
     * a URL before filling the list.
     */
    private fun fetchUploadsForStudent(
        studentClass: String,
        board: String,
        stream: String,
        subject: String,
        fileName: String
    ) {
        val firestore = FirebaseFirestore.getInstance()
        val uploadsRef = firestore.collection("uploads")

        // Create a query that filters based on class and board
        var uploadsQuery = uploadsRef
            .whereEqualTo("class", studentClass)
            .whereEqualTo("board", board)

        // Log the query filters for debugging
        Log.d("FirestoreQuery", "Fetching uploads for Class: $studentClass, Board: $board")

        // Optional filtering based on stream and subjects
        if (stream != "Not applicable") {
            // Each whereEqualTo adds another equality condition, so a real stream such as
            // "Science" narrows results to uploads whose stream field equals it.
            uploadsQuery = uploadsQuery.whereEqualTo("stream", stream)
        }
        if (subject != "Not applicable") {
            uploadsQuery = uploadsQuery.whereEqualTo("subjects", subject)
        }

        uploadsQuery.get().addOnSuccessListener { querySnapshot ->
            if (!querySnapshot.isEmpty) {
                val pdfList = mutableListOf<PdfModel>() // Collect all PdfModel instances here
                // Documents whose URL is looked up, and how many of those look-ups have answered
                val lookups = querySnapshot.documents.count { !it.getString("filePath").isNullOrEmpty() }
                var answered = 0

                for (document in querySnapshot) {
                    val filePath = document.getString("filePath") // Extract filePath
                    val fileName =
                        document.getString("fileName") // Extract filename for further use
                    val description = document.getString("description") ?: "No Description Available"

                    // Uploads without a path are skipped entirely and never reach the list.
                    if (!filePath.isNullOrEmpty()) {
                        // Call the API to get the full document URL using the filePath
                        fetchStudyMaterial(filePath) { documentUrl ->
                            answered++
                            if (documentUrl != null) {
                                // Use documentUrl to display the PDF
                                Log.d("API", "Document URL: $documentUrl")
                                Log.d("filename", "Document Name: $fileName")

                                // Add new PdfModel to the pdfList for each document
                                val pdfModel = PdfModel(
                                    document.getString("fileName")
                                        ?: "Untitled", // Fallback for filename
                                    documentUrl,  // The URL of the PDF
                                    description
                                )
                                // Items are added in the order the lookups answer, not in query
                                // order.
                                pdfList.add(pdfModel) // Add to list
                            }

                            // Update the RecyclerView only after every look-up has answered
                            if (answered == lookups) {
                                // answered is incremented even when the URL is null, so a failed
                                // lookup still counts; with lookups = 3, the list is shown on the
                                // third answer, whatever succeeded.
                                updateRecyclerView(pdfList) // Update RecyclerView with the complete list
                            }
                        }
                    }
                }
            } else {
                // Also reached when the optional stream or subjects filters exclude every upload.
                Toast.makeText(this, "No uploads found for the student", Toast.LENGTH_SHORT).show()
            }
        }.addOnFailureListener { exception ->
            Toast.makeText(this, "Error fetching uploads: ${exception.message}", Toast.LENGTH_SHORT)
                .show()
        }
    }


    /**
     * Sets a new layout manager and a new adapter on each call, replacing whatever list was shown
     * before.
     */
    fun updateRecyclerView(pdfList: List<PdfModel>) {
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Pass both the context and pdfList to the adapter
        val adapter = PdfAdapter(this, pdfList)
        recyclerView.adapter = adapter
    }
}
