package com.example.padhloyaar.api

import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

// Base URL of the document API, overridable with the system property "padhloyaar.api.url".
fun apiBaseUrl(): String =
    System.getProperty("padhloyaar.api.url")?.takeIf { it.isNotBlank() } ?: "http://203.0.113.10:81/api/"

// Asks the document API for the full URL of an uploaded file; answers null when it fails or refuses.
// On Android, Retrofit delivers the answer on the main thread.
fun fetchStudyMaterial(filePath: String, callback: (String?) -> Unit) {
    val service = Retrofit.Builder()
        .baseUrl(apiBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(StudyMaterialService::class.java)

    service.getDocument(filePath).enqueue(object : Callback<DocumentResponse> {
        override fun onResponse(call: Call<DocumentResponse>, response: Response<DocumentResponse>) {
            callback(if (response.isSuccessful) response.body()?.FileUrl else null)
        }

        override fun onFailure(call: Call<DocumentResponse>, t: Throwable) {
            callback(null)
        }
    })
}

private interface StudyMaterialService {
    @GET("Info/GetAppDocument")
    fun getDocument(@Query("FileName") fileName: String): Call<DocumentResponse>
}

private data class DocumentResponse(
    @SerializedName("FileUrl") val FileUrl: String?
)
