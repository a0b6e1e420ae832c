/*
 * Holds one student row: name, roll number and mobile number.
 */
package unnamed

data class Student(
    val name: String,
    val rollNo: String,
    val mobileNumber: String
)
