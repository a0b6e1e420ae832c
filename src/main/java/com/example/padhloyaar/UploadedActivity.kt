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
                // Only records with a filePath can be resolved to a URL
                val documents = querySnapshot.filter { !it.getString("filePath").isNullOrEmpty() }
                // One slot per record keeps the Firestore order whatever order the URLs arrive in
                val pdfModels = arrayOfNulls<PdfModel>(documents.size)
                var pending = documents.size

                if (pending == 0) {
                    showUploads(emptyList(), loaderDialog)
                }
                documents.forEachIndexed { index, document ->
                    fetchStudyMaterial(document.getString("filePath")!!) { documentUrl ->
                        runOnUiThread {
                            if (documentUrl != null) {
                                pdfModels[index] = PdfModel(
                                    document.getString("fileName") ?: "Untitled",
                                    documentUrl,
                                    document.getString("description") ?: "No Description Available"
                                )
                            }
                            pending--
                            // Show the list once every URL lookup has answered
                            if (pending == 0) {
                                showUploads(pdfModels.filterNotNull(), loaderDialog)
                            }
                        }
                    }
                }
            }
            .addOnFailureListener { exception ->
                Toast.makeText(this, "Error fetching uploads: ${exception.message}", Toast.LENGTH_SHORT).show()
                loaderDialog.dismiss()
            }
    }

    private fun showUploads(pdfList: List<PdfModel>, loaderDialog: LoaderDialog) {
        loaderDialog.dismiss()
        if (pdfList.isEmpty()) {
            Toast.makeText(this, "No uploads found", Toast.LENGTH_SHORT).show()
            return
        }
        recyclerView.adapter = PdfAdapter(this, pdfList)
    }
}
