package ui.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * Sets this activity's Compose content inside the app's Material 3 theme.
 */
fun ComponentActivity.setThemedContent(content: @Composable () -> Unit) {
    setContent { AppThemeM3(content = content) }
}
