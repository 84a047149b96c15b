/*
 * Hosts the CaldaTix feature composable in a Compose activity drawn edge to edge, with system bar
 * icons matched to the system theme, and closes the activity when the feature asks to exit.
 */
package co.miteno.caldaTix.ui.featureEntry

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import caldaTix.ui.CaldaTixFeature
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import ui.theme.AppTheme

class CaldaTixFeatureActivity : ComponentActivity(), DIAware {
    /**
     * closestDI looks up the DI container from the surrounding Android context, so lookups made
     * through this activity use that container.
     */
    override val di: DI by closestDI()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window lets content draw behind the status and
        // navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val systemUiController = rememberSystemUiController()
                // Dark icons are used on a light system theme, so they stay readable over the
                // transparent bars.
                val useDarkIcons = !isSystemInDarkTheme()
                // Transparent system bars for the edge-to-edge layout
                DisposableEffect(systemUiController, useDarkIcons) {
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = useDarkIcons,
                    )
                    onDispose {}
                }
                CaldaTixFeature(
                    onExitRequest = { finish() }
                )
            }
        }
    }
}
