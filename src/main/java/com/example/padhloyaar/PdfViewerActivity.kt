/*
 * Shows a PDF either by handing a URL to another app or by drawing a bundled raw resource into an
 * ImageView one page at a time. onCreate picks the path from the intent extras: a non-empty pdfUrl
 * goes to an external viewer, otherwise a pdfResId other than -1 is copied to the cache and opened
 * with PdfRenderer. The renderer, its descriptor, the open page and pageIndex are shared state
 * that the buttons change through showPage, and onDestroy closes them.
 */
package com.example.padhloyaar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class PdfViewerActivity : AppCompatActivity() {

    private var currentPage: PdfRenderer.Page? = null
    private lateinit var pdfRenderer: PdfRenderer
    private lateinit var fileDescriptor: ParcelFileDescriptor
    private lateinit var imageView: ImageView
    private var pageIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)

        imageView = findViewById(R.id.pdfImageView)
        val btnNext: Button = findViewById(R.id.btnNext)
        val btnPrev: Button = findViewById(R.id.btnPrev)

        val pdfUrl = intent.getStringExtra("pdfUrl")
        val pdfResId = intent.getIntExtra("pdfResId", -1)

        if (!pdfUrl.isNullOrEmpty()) {
            openPdfWithIntent(pdfUrl)
            // The activity finishes right after launching, or after the toast if no app matched,
            // so it never shows its own layout on the URL path.
            finish()
        } else if (pdfResId != -1) {
            try {
                // Open PdfRenderer for the resource
                fileDescriptor = openFileDescriptor(pdfResId)
                pdfRenderer = PdfRenderer(fileDescriptor)
                showPage(pageIndex)

                btnNext.setOnClickListener { nextPage() }
                btnPrev.setOnClickListener { prevPage() }

            } catch (e: IOException) {
                e.printStackTrace()
                // PdfRenderer's constructor also throws IOException for a file it cannot parse, so
                // a bad resource ends here too.
                finish()
            }
        }
    }

    private fun openPdfWithIntent(pdfUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(pdfUrl), "application/pdf")
            // With this flag the external viewer is not kept in the back stack once the user
            // leaves it.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "No app found to open the PDF", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openFileDescriptor(pdfResId: Int): ParcelFileDescriptor {
        val inputStream: InputStream = resources.openRawResource(pdfResId)
        // A fixed name means each opening overwrites the previous copy.
        val tempFile = File(cacheDir, "temp.pdf")

        // Copy resource PDF to temporary file
        try {
            inputStream.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
        } catch (e: IOException) {
            throw IOException("Error copying PDF file to cache", e)
        }

        // PdfRenderer needs a seekable descriptor, which a cached file gives and a raw resource
        // stream does not.
        return ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY)
    }


    private fun showPage(index: Int) {
        // Close the current page if it's open
        currentPage?.close()

        // Open the new page
        currentPage = pdfRenderer.openPage(index)

        // Create a bitmap with dimensions of the current page
        val bitmap = Bitmap.createBitmap(currentPage!!.width, currentPage!!.height, Bitmap.Config.ARGB_8888)

        // Render the page for on-screen display
        currentPage!!.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

        // Display the rendered page
        imageView.setImageBitmap(bitmap)
        imageView.visibility = View.VISIBLE
    }

    private fun nextPage() {
        // This keeps pageIndex within 0..pageCount-1; with 3 pages, index 2 is the last.
        if (pageIndex < pdfRenderer.pageCount - 1) {
            pageIndex++
            showPage(pageIndex)
        }
    }

    private fun prevPage() {
        if (pageIndex > 0) {
            pageIndex--
            showPage(pageIndex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentPage?.close()
        // On the URL path the renderer is never set. fileDescriptor is assigned before the
        // renderer, so it is set whenever the renderer is.
        if (this::pdfRenderer.isInitialized) {
            pdfRenderer.close()
            fileDescriptor.close()
        }
    }
}
