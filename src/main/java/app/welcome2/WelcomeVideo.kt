/*
 * Plays a video from a URL on a loop, filling the given box, and shows a static preview image over
 * it until the first frame is drawn. One ExoPlayer is kept across recompositions, shown through a
 * PlayerView inside AndroidView, and released when the composable leaves the composition. The
 * player's first-frame callback writes the shared visibility state, which fades the image out.
 */
package app.welcome2

import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import app.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

@Composable
fun WelcomeVideo(
    url: String,
    modifier: Modifier = Modifier,
) {
    // Starts true so the preview shows at once. Only the first-frame callback changes it, and
    // nothing sets it back to true.
    val isVisible = remember { mutableStateOf(true) } // Track visibility
    val context = LocalContext.current

    // remember keeps a single player across recompositions instead of building a new one each
    // time.
    val player = remember {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                prepare()
                repeatMode = Player.REPEAT_MODE_ALL // Looping
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                // Combined with prepare above, playback starts on its own once enough media has
                // buffered.
                playWhenReady = true

                // Listen for the first frame
                addListener(object : Player.Listener {
                    // Writing false again on a later call changes nothing.
                    override fun onRenderedFirstFrame() {
                        isVisible.value = false // Hide preview image
                    }
                })
            }
    }

    // Children of a Box are drawn in order, so the preview image declared after the AndroidView
    // sits on top of the video.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = {
                PlayerView(context).apply {
                    useController = false
                    this.player = player
                    // Zoom keeps the aspect ratio and fills the view, cropping edges when the
                    // ratios differ.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                }
            },
        )

        // The Unit key means onDispose runs only when this composable leaves the composition. The
        // player is then released.
        DisposableEffect(Unit) {
            onDispose {
                player.release()
            }
        }

        // Preview image (visible only before first frame)
        AnimatedVisibility(
            visible = isVisible.value,
            enter = fadeIn(),
            exit = fadeOut(),
            content = {
                Image(
                    painter = painterResource(id = R.drawable.welcome_video_preview),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            },
        )
    }
}
