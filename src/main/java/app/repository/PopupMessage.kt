/*
 * Text for a popup, with an optional url that may be null.
 */
package app.repository

data class PopupMessage(
    val message: String,
    val url: String?
)
