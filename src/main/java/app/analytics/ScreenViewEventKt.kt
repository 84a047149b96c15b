/*
 * Reports one screen view each time this composable enters composition.
 */
package app.analytics

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.viewmodel.ScreenTrackable as ScreenViewAnalytics

@SuppressLint("ComposableNaming")
@Composable
fun logScreenViewEvent(
    screenViewAnalytics: ScreenViewAnalytics,
) {
    // The Unit key keeps recompositions from firing the event again.
    DisposableEffect(Unit) {
        screenViewAnalytics.trackScreenView()
        NoOpDisposable()
    }
}
