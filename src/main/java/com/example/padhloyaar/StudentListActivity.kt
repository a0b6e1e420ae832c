/*
 * Lists every student. onCreate attaches a StudentAdapter, built over studentList, to a vertical
 * RecyclerView and then calls fetchStudentData, which reads the whole StudentData collection. On
 * success the list is cleared and refilled in place with a name, roll number and mobile number per
 * document, and the adapter is told to redraw. A loader dialog spans the request and is dismissed
 * on both success and failure.
 */
package com.example.padhloyaar

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.Student
import unnamed.StudentAdapter

class StudentListActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: StudentAdapter
    /**
     * The list handed to the adapter is changed in place and followed by notifyDataSetChanged,
     * rather than being replaced by a new list.
     */
    private val studentList = mutableListOf<Student>()

    private val db = FirebaseFirestore.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_list)

        recyclerView = findViewById(R.id.recyclerViewStudents)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = StudentAdapter(studentList)
        recyclerView.adapter = adapter


        fetchStudentData()
    }

    private fun fetchStudentData() {

        // Show the loader
        val loader = LoaderDialog(this)
        loader.show()

        val task = db.collection("StudentData")
            .get()
        task.addOnSuccessListener { documents ->
            studentList.clear()
            for (document in documents) {
                // A missing name shows as "Unknown", while a missing roll number or mobile number
                // shows as "N/A".
                val name = document.getString("name") ?: "Unknown"
                val rollNo = document.getString("rollNo") ?: "N/A"
                val mobileNumber = document.getString("mobileNumber") ?: "N/A"

                // Add student data to the list
                studentList.add(Student(name, rollNo, mobileNumber))
            }

            // Notify the adapter to refresh the RecyclerView
            adapter.notifyDataSetChanged()

            // Dismiss the loader once data is fetched
            loader.dismiss()

        }.addOnFailureListener { exception ->
            Log.e("Firestore", "Error fetching student data", exception)

            // Dismiss the loader in case of failure
            loader.dismiss()

        }
    }
}
