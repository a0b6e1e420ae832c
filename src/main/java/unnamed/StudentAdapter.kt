/*
 * Displays Student items as rows with labelled roll and mobile numbers. Tapping a row opens
 * StudentDetailActivity, passing only the mobile number. Unlike PdfAdapter, no Context is stored;
 * it is taken from the parent or the row view when needed.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.padhloyaar.R
import com.example.padhloyaar.StudentDetailActivity

class StudentAdapter(private val list: List<Student>) :
    RecyclerView.Adapter<StudentAdapter.StudentViewHolder>() {

    class StudentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewName: TextView = itemView.findViewById(R.id.textViewName)
        val textViewRollNumber: TextView = itemView.findViewById(R.id.textViewRollNumber)
        val textViewMobileNo: TextView = itemView.findViewById(R.id.textViewMobileNo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder {
        // Uses the RecyclerView's own context, so the adapter can be created without one.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_student, parent, false)
        return StudentViewHolder(view)
    }

    override fun onBindViewHolder(holder: StudentViewHolder, position: Int) {
        val student = list[position]
        holder.textViewName.text = student.name
        // Labels are prefixed here, so the Student fields hold bare values; roll number "12" shows
        // as "Roll No: 12".
        holder.textViewRollNumber.text = "Roll No: ${student.rollNo}"
        holder.textViewMobileNo.text = "Mobile: ${student.mobileNumber}"

        // StudentDetailActivity looks the student up again by mobile number
        holder.itemView.setOnClickListener {
            // The row view's context is the hosting activity, so startActivity needs no NEW_TASK
            // flag.
            val context = holder.itemView.context
            val intent = Intent(context, StudentDetailActivity::class.java)
            intent.putExtra("mobileNumber", student.mobileNumber)
            context.startActivity(intent)
        }
    }

    /**
     * The size is read on each call, so items appended to the underlying list show up only after
     * the matching notify call.
     */
    override fun getItemCount(): Int = list.size
}
