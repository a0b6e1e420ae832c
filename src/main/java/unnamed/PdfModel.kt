/*
 * Holds one study-material row: its display name, file URL and description.
 */
package unnamed

data class PdfModel(
    val name: String,
    val url: String,
    val description: String
)
