/*
 * A DisposableEffect result whose dispose step does nothing.
 */
package app.analytics

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
