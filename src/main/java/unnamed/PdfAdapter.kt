/*
 * Displays PdfModel items as rows showing name and description. Tapping a row opens
 * PdfViewerActivity with that item's URL.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.padhloyaar.PdfViewerActivity
import com.example.padhloyaar.R

/**
 * The adapter keeps a reference to the list it is given, not a snapshot of it. A caller holding it
 * as a MutableList can append items and then call notifyItemInserted, as UploadedActivity does.
 */
class PdfAdapter(private val context: Context, private val list: List<PdfModel>) :
    RecyclerView.Adapter<PdfAdapter.PdfViewHolder>() {

    class PdfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pdfName: TextView = itemView.findViewById(R.id.pdfName)
        val pdfDescription: TextView = itemView.findViewById(R.id.pdfDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfViewHolder {
        // Inflating with the context passed in the constructor rather than the parent's context;
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.pdf_item, parent, false)
        return PdfViewHolder(view)
    }

    override fun onBindViewHolder(holder: PdfViewHolder, position: Int) {
        val pdf = list[position]
        holder.pdfName.text = pdf.name
        holder.pdfDescription.text = pdf.description

        // Open the document through PdfViewerActivity, which hands the URL to a PDF viewer
        holder.itemView.setOnClickListener {
            val intent = Intent(context, PdfViewerActivity::class.java)
            // The "pdfUrl" key has to match the key PdfViewerActivity reads.
            intent.putExtra("pdfUrl", pdf.url)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = list.size
}
