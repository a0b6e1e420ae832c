/*
 * Runs an admin screen where the user picks an image or PDF, fills in class, board, stream,
 * subjects and description, and submits them. On submit, the picked content is copied to a cache
 * file and posted as a multipart part through Retrofit. The file name the server returns is then
 * stored with the form values as a new document in the Firestore "uploads" collection. The picked
 * URI lives in selectedFileUri: onActivityResult sets it, and the cross icon or a saved record
 * resets it to Uri.EMPTY. Results arrive through callbacks, so each way the upload can end
 * dismisses the loader dialog itself.
 */
package com.example.padhloyaar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.example.padhloyaar.api.apiBaseUrl
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.firestore
import com.google.gson.annotations.SerializedName

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

class DashboardActivity : AppCompatActivity() {

    /**
     * Ties the picker launch to its result in onActivityResult; any value works as long as both
     * places use this one field.
     */
    private val FILE_PICKER_REQUEST_CODE = 100
    /**
     * Being lateinit, reading it before the first pick throws, so submit checks isInitialized
     * first; Uri.EMPTY marks a selection that was cleared.
     */
    lateinit var selectedFileUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // Initialize views
        val crossIcon = findViewById<ImageView>(R.id.crossIcon)
        val selectFileButton = findViewById<Button>(R.id.buttonSelectFile)
        val submitButton = findViewById<Button>(R.id.buttonSubmit)
        val fileNameTextView = findViewById<TextView>(R.id.textViewSelectedFile)

// Hide the cross icon initially
        crossIcon.visibility = View.GONE

// Cross icon click listener
        crossIcon.setOnClickListener {
            // Resetting the stored URI as well as the label makes submit's Uri.EMPTY check refuse
            // to send the removed file.
            fileNameTextView.text = "No file selected"
            selectedFileUri = Uri.EMPTY
            crossIcon.visibility = View.GONE // Hide the cross when the file is removed
        }

        selectFileButton.setOnClickListener {
            // Start your file selection logic
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                val mimeTypes = arrayOf("image/*", "application/pdf")
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
            // The chosen document comes back to onActivityResult under FILE_PICKER_REQUEST_CODE.
            startActivityForResult(intent, FILE_PICKER_REQUEST_CODE)
        }
        submitButton.setOnClickListener {
            // isInitialized covers the case of no pick yet, and the Uri.EMPTY comparison covers a
            // pick that was cleared.
            if (::selectedFileUri.isInitialized && selectedFileUri != Uri.EMPTY) {
                uploadFileToFirebase(selectedFileUri)
            } else {
                Toast.makeText(this, "Please select a file first", Toast.LENGTH_SHORT).show()
            }
        }



        // With edge-to-edge drawing, the listener pads the root view by the system bar insets so
        // content is not drawn under them; the insets are returned unconsumed.
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Dropdown for Class
        val dropdownEditTextClass = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextClassAdmin)

        // Dropdown for Board
        val dropdownEditTextBoard = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextBoardAdmin)

        // Dropdown for Stream
        val dropdownEditTextStream = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextStreamAdmin)
        val dropdownLayoutStream = findViewById<TextInputLayout>(R.id.dropdownLayoutStreamAdmin)

        // Dropdown for Subjects
        val dropdownEditTextSubjects = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextSubjectsAdmin)
        val dropdownLayoutSubjects = findViewById<TextInputLayout>(R.id.dropdownLayoutSubjectsAdmin)

        setupStudyDropdowns(
            dropdownEditTextClass, dropdownEditTextBoard, dropdownEditTextStream, dropdownLayoutStream,
            dropdownEditTextSubjects, dropdownLayoutSubjects
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or a result with no data URI leaves the current
        // selection as it was.
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                selectedFileUri = uri // Store the selected file URI
                // The label shows the URI's last path segment, not the display name that
                // getFileNameFromUri looks up at upload time.
                findViewById<TextView>(R.id.textViewSelectedFile).text = uri.lastPathSegment
                findViewById<ImageView>(R.id.crossIcon).visibility = View.VISIBLE

            }
        }
    }

    private fun uploadFileToFirebase(fileUri: Uri?) {
        if (fileUri == null) {
            Toast.makeText(this, "Please select a file", Toast.LENGTH_SHORT).show()
            return
        }

        // Fields from dropdowns
        val dropdownEditTextClass = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextClassAdmin)
        val dropdownEditTextBoard = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextBoardAdmin)
        val dropdownEditTextStream = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextStreamAdmin)
        val dropdownEditTextSubjects = findViewById<AutoCompleteTextView>(R.id.dropdownEditTextSubjectsAdmin)

        // Fields from text inputs
        val editTextDescription = findViewById<EditText>(R.id.editTextText7)

        // Values from fields
        val selectedClass = dropdownEditTextClass.text.toString()
        val selectedBoard = dropdownEditTextBoard.text.toString()
        val selectedStream = dropdownEditTextStream.text.toString()
        val selectedSubjects = dropdownEditTextSubjects.text.toString()
        // Class, board and description are always required; stream only when class is exactly
        // "12th"; subjects only for "12th" with Arts or Vocational. For example, class "10th" with
        // empty stream and subjects passes, while "12th" plus "Arts" with no subjects is rejected.
        val description = editTextDescription.text.toString()

        // Validate inputs
        if (selectedClass.isEmpty() || selectedBoard.isEmpty() || (selectedClass == "12th" && selectedStream.isEmpty()) || description.isEmpty() ||
            (selectedClass == "12th" && (selectedStream == "Arts" || selectedStream == "Vocational") && selectedSubjects.isEmpty())) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show()
            return
        }

        // Show loader dialog
        val loaderDialog = LoaderDialog(this)
        // The dialog stays up until one of three endings: Firestore success, Firestore failure or
        // API failure, and each of them dismisses it.
        loaderDialog.show()

        // Prepare file and API upload
        val apiFileName = getFileNameFromUri(fileUri) // This method gets the file name from the Uri
        // The callback receives the server's FileName value on success or null on any failure.
        uploadFileToApi(fileUri, apiFileName) { filePath ->
            if (filePath != null) {
                // Prepare data to store in Firestore
                val fileData = hashMapOf(
                    "class" to selectedClass,
                    "board" to selectedBoard,
                    "description" to description,
                    "stream" to selectedStream,
                    "subjects" to selectedSubjects,
                    "fileName" to apiFileName, // Name of the selected file
                    "filePath" to filePath // Path returned by the API
                )

                // Save to Firestore
                val firestore = Firebase.firestore
                // document() with no id creates a new auto-id document, so every submit adds a
                // record, even for the same file and fields.
                val uploadRef = firestore.collection("uploads").document()

                uploadRef.set(fileData)
                    .addOnSuccessListener {
                        // Reset form fields after successful upload
                        dropdownEditTextClass.text.clear()
                        dropdownEditTextBoard.text.clear()
                        dropdownEditTextStream.text.clear()
                        dropdownEditTextSubjects.text.clear()
                        editTextDescription.text.clear()
                        try {
                            selectedFileUri = Uri.EMPTY
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Resets the label and cross icon the same way the cross icon's own click
                        // handler does.
                        findViewById<TextView>(R.id.textViewSelectedFile).text = "No file selected"
                        findViewById<ImageView>(R.id.crossIcon).visibility = View.GONE
                        Toast.makeText(this, "Upload successful", Toast.LENGTH_SHORT).show()
                        loaderDialog.dismiss()
                    }
                    .addOnFailureListener { exception ->
                        Toast.makeText(this, "Failed to save data: ${exception.message}", Toast.LENGTH_SHORT).show()
                        loaderDialog.dismiss()
                    }
            } else {
                // Handle API upload failure
                Toast.makeText(this, "Failed to upload file to API", Toast.LENGTH_SHORT).show()
                loaderDialog.dismiss()
            }
        }
    }

    /**
     * Takes DISPLAY_NAME from the first query row, falls back to the URI's last path segment and
     * then "UnknownFile.pdf", and appends an extension from the MIME type when the name lacks it.
     * For example, a display name "notes" with type application/pdf becomes "notes.pdf", while
     * "report.pdf" stays unchanged.
     */
    private fun getFileNameFromUri(uri: Uri): String {
        var result: String? = null
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex returns -1 when the provider has no DISPLAY_NAME column.
                if (nameIndex != -1) {
                    result = it.getString(nameIndex)
                }
            }
        }
        if (result == null) {
            result = uri.lastPathSegment ?: "UnknownFile.pdf"
        }

        // Determine the file extension from the MIME type
        val mimeType = contentResolver.getType(uri)
        // getType can return null, in which case the extension is null and the name is left as
        // found.
        val extension = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

        // If the file name doesn't have the extension, add it based on MIME type
        if (extension != null && !result!!.endsWith(".$extension")) {
            result += ".$extension"
        }

        // By this point result cannot be null, because the fallback above always assigns a value.
        return result!!
    }

    /**
     * Turns backslashes into slashes and keeps only the last path segment, so the cache file name
     * cannot reach outside cacheDir. Empty, "." or ".." fall back to "UnknownFile.pdf"; for
     * example "a\b/c.pdf" gives "c.pdf" and "..\.." gives "..", which falls back.
     */
    private fun localFileName(providedFileName: String): String {
        val name = File(providedFileName.replace('\\', '/')).name
        return if (name.isEmpty() || name == "." || name == "..") "UnknownFile.pdf" else name
    }

    private fun uploadFileToApi(fileUri: Uri, providedFileName: String, callback: (String?) -> Unit) {
        val apiUrl = apiBaseUrl()

        // Create a temporary file to store the original file data
        val tempFile = File(cacheDir, localFileName(providedFileName))
        // The whole content is copied to the cache first, so the body can report a fixed
        // contentLength and writeTo can read it again from disk.
        contentResolver.openInputStream(fileUri)?.use { inputStream ->
            FileOutputStream(tempFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }

        // Create a RequestBody that streams the temporary file
        val requestBody = object : RequestBody() {
            override fun contentType() = "application/pdf".toMediaTypeOrNull()

            // Each call opens a fresh source on the temp file, so the body can be written more
            // than once.
            override fun writeTo(sink: BufferedSink) {
                tempFile.source().use { source ->
                    sink.writeAll(source)
                }
            }

            // A known length lets OkHttp send a Content-Length header instead of a chunked body.
            override fun contentLength() = tempFile.length()
        }

        // Create a MultipartBody.Part with the temporary file's name
        val filePart = MultipartBody.Part.createFormData("file", tempFile.name, requestBody)

        // Every upload builds its own client, with two-minute connect, read and write timeouts for
        // large files.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .build()

        // The base URL comes from apiBaseUrl(), and Gson parses the JSON reply into ApiResponse.
        val retrofit = Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(FileUploadService::class.java)

        val call = service.uploadFile(filePart)
        // enqueue runs the request off the main thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so the caller's callback can touch views.
        call.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                // The temp file is deleted on every ending path before the callback runs.
                tempFile.delete()
                if (response.isSuccessful && response.body() != null) {
                    Log.d("UploadDebug", "Upload Successful: ${response.body()}")
                    // The FileName value from the reply becomes the filePath stored in Firestore.
                    callback(response.body()?.FileName)
                } else {
                    // The error body is read only for the log; the caller just receives null.
                    val errorBody = response.errorBody()?.string()
                    Log.e("UploadDebug", "Upload Failed: $errorBody")
                    callback(null)
                }
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                tempFile.delete()
                Log.e("UploadDebug", "API Call Failed: ${t.message}")
                callback(null)
            }
        })
    }

    /**
     * Declares a multipart POST to Info/UploadAppDocument, relative to the base URL, with one part
     * named "file".
     */
    interface FileUploadService {
        @Multipart
        @POST("Info/UploadAppDocument")
        fun uploadFile(@Part file: MultipartBody.Part): Call<ApiResponse>
    }

    /**
     * Gson fills FileName from the reply's "FileName" key.
     */
    data class ApiResponse(
        @SerializedName("FileName") val FileName: String
    )




    /**
     * Its single View parameter fits the layout onClick signature. It clears the whole
     * "user_preferences" file, signs out of FirebaseAuth, and starts MainActivity with CLEAR_TASK
     * and NEW_TASK, so no earlier screen remains on the back stack.
     */
    fun handleLogoutAdmin(view: View) {
        val context = view.context

        // Clear SharedPreferences
        val sharedPreferences = context.getSharedPreferences("user_preferences", MODE_PRIVATE)
        sharedPreferences.edit().clear().apply()

        // Sign out from Firebase
        val auth = FirebaseAuth.getInstance()
        auth.signOut()

        // Navigate to MainActivity
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)

        Toast.makeText(context, "Logged out successfully", Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens UploadedActivity on top of this screen, which stays on the back stack.
     */
    fun navigateUploadFiles(view: View) {
        val intent = Intent(view.context, UploadedActivity::class.java)
        view.context.startActivity(intent)
    }

    /**
     * Opens StudentListActivity on top of this screen, which stays on the back stack.
     */
    fun NavigateStudentList(view: View) {
        val intent = Intent(view.context, StudentListActivity::class.java)
        view.context.startActivity(intent)
    }

}
