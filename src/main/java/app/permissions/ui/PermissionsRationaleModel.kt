package app.permissions.ui

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString

/**
 * The texts of a rationale screen: the heading (topBarTitle), the title and an optional
 * description under it. A null primaryButtonText falls back to a default label.
 */
class PermissionsRationaleModel(
    val appIcon: Painter,
    val topBarTitle: String,
    val title: AnnotatedString,
    val description: AnnotatedString? = null,
    val primaryButtonText: String? = null,
)
