package app.permissions.ui

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString

/**
 * Null additionalInfo is skipped, and a null buttonText falls back to a default label.
 */
class PermissionsRationaleModel(
    val image: Painter,
    val title: String,
    val description: AnnotatedString,
    val additionalInfo: AnnotatedString? = null,
    val buttonText: String? = null,
)
