/*
 * Shows the admin a list of uploaded study material. It first reads every record in the Firestore
 * "uploads" collection, then asks the document API for each record's file URL. Each record that
 * gets a URL becomes a row. The adapter is attached at once over an empty mutable list, and rows
 * are appended as API answers come in, so rows appear one by one. Records without a filePath, or
 * whose URL lookup returns null, never get a row.
 */
package com.example.padhloyaar

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.padhloyaar.api.fetchStudyMaterial
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.PdfAdapter
import unnamed.PdfModel

/**
 * Lists every record of the "uploads" collection for the admin. Each row opens its document the
 * same way as on the student home screen.
 */
class UploadedActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before fetchUploads runs, so the query callbacks can always use it.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_uploaded)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        fetchUploads()
    }

    private fun fetchUploads() {
        val loaderDialog = LoaderDialog(this)
        loaderDialog.show()

        FirebaseFirestore.getInstance().collection("uploads").get()
            .addOnSuccessListener { querySnapshot ->
                if (querySnapshot.isEmpty) {
                    // An empty result still falls through and installs an empty adapter, so the
                    // list is cleared rather than left stale.
                    Toast.makeText(this, "No uploads found", Toast.LENGTH_SHORT).show()
                }
                // The adapter holds this list; each upload is added once its URL is known
                val pdfList = mutableListOf<PdfModel>()
                val adapter = PdfAdapter(this, pdfList)
                recyclerView.adapter = adapter

                // One API request is sent per record, and answers may arrive in any order. Row
                // order therefore follows response order, not snapshot order.
                for (document in querySnapshot) {
                    val filePath = document.getString("filePath")
                    if (filePath.isNullOrEmpty()) continue
                    fetchStudyMaterial(filePath) { documentUrl ->
                        if (documentUrl != null) {
                            pdfList.add(
                                PdfModel(
                                    document.getString("fileName") ?: "Untitled",
                                    documentUrl,
                                    document.getString("description") ?: "No Description Available"
                                )
                            )
                            // The new row's index is the last one. For example, the third answer
                            // to arrive is inserted at position 2.
                            adapter.notifyItemInserted(pdfList.size - 1)
                        }
                    }
                }
                // Runs once the requests are queued, so the loader closes while rows are still
                // arriving.
                loaderDialog.dismiss()
            }
            .addOnFailureListener { exception ->
                Toast.makeText(this, "Error fetching uploads: ${exception.message}", Toast.LENGTH_SHORT).show()
                loaderDialog.dismiss()
            }
    }
}
