package app.receipt

import android.net.Uri

/**
 * Represents an attachment with its name, MIME type and [Uri]
 * */
data class Attachment(
  val name: String,
  val type: String = "image/jpg",
  val uri: Uri,
)
