/*
 * Shows a looping Lottie animation chosen by the current connection status. The status selects a
 * raw resource, which rememberLottieComposition loads. Until loading finishes, the composition
 * result holds null. The same result feeds both the progress animator and LottieAnimation, so
 * progress starts once the composition exists.
 */
package settings.header2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.StyleIds
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import connection.ConnectionStatus

@Composable
fun ConnectionStateAnimation(
    modifier: Modifier = Modifier,
    connectionStatus: ConnectionStatus
) {
    // Each status maps to a raw resource id for LottieCompositionSpec.RawRes. The when has no else
    // branch, so a new ConnectionStatus needs a branch here.
    val themeId = when (connectionStatus) {
        is ConnectionStatus.Connected -> StyleIds.firstStyle
        is ConnectionStatus.Connecting -> StyleIds.secondStyle
        is ConnectionStatus.Scanning -> StyleIds.fourthStyle
        is ConnectionStatus.NotConnected -> StyleIds.thirdStyle
    }
    val color = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(themeId),
    )
    // With IterateForever, progress wraps back to the start after each pass, so the animation
    // loops for as long as it is shown.
    val spread = animateLottieCompositionAsState(
        composition = readColor(color),
        iterations = LottieConstants.IterateForever,
    )
    LottieAnimation(
        composition = readColor(color),
        progress = readFloat(spread),
        modifier = modifier,
    )
}

/**
 * Returns null until the composition has finished loading.
 */
private fun readColor(state: LottieCompositionResult): LottieComposition? = state.value

/**
 * Current progress fraction of the looping animation, read on each frame.
 */
private fun readFloat(state: LottieAnimationState): Float = state.value
