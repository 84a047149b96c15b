package ui.theme

import androidx.compose.material.MaterialTheme as MaterialTheme2
import androidx.compose.material.lightColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's Compose theme for screens built with either Material library: the brand colours for
 * both, and the named colours screens read directly ([AppTheme.colors]).
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(primary = AppTheme.colors.brand)) {
        MaterialTheme2(colors = lightColors(primary = AppTheme.colors.brand), content = content)
    }
}

/**
 * The named colours of the app's screens.
 */
object AppTheme {
    val colors = AppColors()
}

/**
 * Brand colour, screen background and toolbar background.
 */
data class AppColors(
    val brand: Color = Color(0xFF1565C0),
    val background: Color = Color(0xFFF5F5F5),
    val toolbar: Color = Color.White,
)
