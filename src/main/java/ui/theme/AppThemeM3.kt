/*
 * Builds two fixed Material 3 colour schemes once, at load, and picks one on each call from
 * darkTheme, which follows the system setting unless the caller passes it.
 */
package ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The same value as AppColors.brand, so the light primary matches the other theme.
 */
private val Brand = Color(0xFF1565C0)
private val BrandLight = Color(0xFF90CAF9)

private val LightColors = lightColorScheme(
    primary = Brand,
    onPrimary = Color.White,
    secondary = Color(0xFF00897B),
)

/**
 * Colours not set here keep the darkColorScheme defaults.
 */
private val DarkColors = darkColorScheme(
    primary = BrandLight,
    onPrimary = Color(0xFF0D2A4A),
    secondary = Color(0xFF80CBC4),
)

/**
 * The app's Material 3 theme: the brand colours, light or dark as the system is set.
 */
@Composable
fun AppThemeM3(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        content = content,
    )
}
