/*
 * Shows a modal dialog whose content depends on a Status value. A failure plays an alert animation
 * once and shows the failure's message. An idle status plays a loading animation, and a ready
 * status plays a success animation once. The dialog never closes itself: dismissal goes only
 * through the caller's onDismissRequest, so the caller decides when a status change should hide
 * it. A status matching none of the three branches leaves the surface with no content.
 */
package ui.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import status.Status
import co.miteno.miteno.R.raw.alert_animation as alertAnimations
import co.miteno.miteno.R.raw.loading_animation as loadingAnimation
import co.miteno.miteno.R.raw.success_animation as successAnimation

@Composable
fun StateDialog(
    onDismissRequest: () -> Unit,
    status: Status,
) {

    Dialog(onDismissRequest = onDismissRequest) {
        Surface(shape = MaterialTheme.shapes.medium, shadowElevation = 4.dp) {
            // Failure is matched by type, so the smart cast below lets its message be read.
            if (status is Status.Failure) {
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(
                        alertAnimations
                    )
                )
                // No iteration count is given, so the alert animation plays a single time and
                // stops on its last frame.
                val progress by animateLottieCompositionAsState(composition = composition)
                LottieAnimation(
                    modifier = Modifier.size(128.dp),
                    composition = composition,
                    progress = { progress })
                // The fixed 120dp width makes a long failure message wrap onto several lines
                // instead of widening the dialog.
                Text(
                    text = status.message,
                    modifier = Modifier
                        .padding(vertical = 16.dp, horizontal = 4.dp)
                        .width(120.dp),
                    textAlign = TextAlign.Center
                )
            } else if (status is Status.Idle) {

                // The loading animation repeats until the status changes
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(
                        loadingAnimation
                    )
                )
                // Int.MAX_VALUE iterations is large enough to behave as an endless loop in
                // practice.
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    iterations = Int.MAX_VALUE
                )
                LottieAnimation(
                    modifier = Modifier.size(128.dp),
                    composition = composition,
                    progress = { progress })
            } else if (status == Status.Ready) {
                // Ready is compared by equality, not by type, so only that exact value selects the
                // success animation.
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(
                        successAnimation
                    )
                )
                val progress by animateLottieCompositionAsState(composition = composition)
                LottieAnimation(
                    modifier = Modifier.size(128.dp),
                    composition = composition,
                    progress = { progress })
            }
        }
    }
}
