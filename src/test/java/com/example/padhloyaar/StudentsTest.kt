/*
 * Seeds three students and checks that StudentListActivity lists them in the order they were
 * added. A student without a name shows as "Unknown". Tapping a row sends its mobileNumber to
 * StudentDetailActivity. The detail screen prefixes most values with a space and shows " N/A" for
 * subjects, which Ravi's record lacks.
 */
package com.example.padhloyaar

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudentsTest {

    @Before
    fun setUp() = resetStore()

    @Test
    fun listShowsEveryStudentAndOpensTheirDetail() {
        addStudent("name" to "Asha", "rollNo" to "1", "mobileNumber" to "9000000001")
        addStudent(
            "name" to "Ravi", "rollNo" to "2", "mobileNumber" to "9000000002", "class" to "12th", "board" to "PSEB Board",
            "school" to "Govt School", "stream" to "Arts", "email" to "ravi@example.com"
        )
        // No name field, so this row exercises the "Unknown" fallback.
        addStudent("rollNo" to "3", "mobileNumber" to "9000000003")
        val activity = Robolectric.buildActivity(StudentListActivity::class.java).setup().get()
        idle()

        // rows lays the list out first; without that it has no child views.
        val rows = activity.rows(R.id.recyclerViewStudents)
        assertEquals(listOf("Asha", "Ravi", "Unknown"), rows.map { it.text(R.id.textViewName) })
        assertEquals(listOf("Roll No: 2", "Mobile: 9000000002"), listOf(rows[1].text(R.id.textViewRollNumber), rows[1].text(R.id.textViewMobileNo)))

        rows[1].performClick()
        val intent = nextStarted()!!
        assertEquals("9000000002", intent.getStringExtra("mobileNumber"))
        val detail = Robolectric.buildActivity(StudentDetailActivity::class.java, intent).setup().get()
        idle()
        val shown = listOf(
            R.id.textViewName, R.id.textViewRollNo, R.id.textViewClass, R.id.textViewBoard, R.id.textViewSchool,
            R.id.textViewStream, R.id.textViewEmail, R.id.textViewMobileNo, R.id.textViewSubjects
        ).map { detail.text(it) }
        assertEquals(
            listOf(" Ravi", "Roll No : 2", " 12th", " PSEB Board", " Govt School", " Arts", " ravi@example.com", " 9000000002", " N/A"),
            shown
        )
    }
}
