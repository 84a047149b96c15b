/*
 * Shows a screen driven by the view model's Orbit state: a title built from the state's name when
 * one is present, an image that bobs above a pulsing red glow, a message, and two full-width
 * buttons. Data moves one way. Each new state recomposes the UI, and user taps go back to the view
 * model as method calls (onSetUpVehicleClicked and onSignOutClicked). The second button shows its
 * loading state while showSigningOutLoader is true.
 */
package co.miteno.ui.signUpScreen.views.firstSignInScreen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.FilledTonalButtonWithLoadingAction
import resources.Drawables as DrawableTokens
import org.orbitmvi.orbit.compose.collectAsState
import co.miteno.ui.signUpScreen.views.firstSignInScreen.FirstSignInScreenViewModel as AbstractFirstSignInScreenViewModel
import strings.StringResources as ColorTokens

/**
 * The view model has no default and must be supplied by the caller. The modifier is applied only
 * to the Scaffold, while inner layout builds its own modifiers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FirstSignInScreen(
    modifier: Modifier = Modifier,
    viewModel: AbstractFirstSignInScreenViewModel
) {
    // Takes the current snapshot of the collected state, so each state the container emits
    // triggers a recomposition that reads fresh values here.
    val screenState = viewModel.collectAsState().value

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    if (screenState.name != null) {
                        // The name is passed as the format argument of the string resource. When
                        // name is null, the title slot stays empty but the top bar is still drawn.
                        Text(
                            text = stringResource(id = ColorTokens.clientError2,
                                screenState.name
                            )
                        )
                    }
                }
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues = innerPadding)
            .consumeWindowInsets(innerPadding)) {

            // The two Spacers with weight 1 split the spare height equally, which centres the
            // image and message block and pushes the buttons to the bottom.
            Column(
                modifier = Modifier.padding(12.dp)
            ) {
                Spacer(modifier = Modifier.weight(1F))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                    .height(216.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The transition keeps running for as long as this Box stays in composition.
                    val infiniteTransition = rememberInfiniteTransition()

                    // Animates from 0 to 1 over 1000 ms with a 10 ms delay, then back again
                    // because the mode is Reverse, and repeats forever.
                    val pulseProgress by infiniteTransition.animateFloat(
                        initialValue = 0F,
                        targetValue = 1F,
                        animationSpec = infiniteRepeatable(
                            animation = tween(
                                durationMillis = 1_000,
                                delayMillis = 10
                            ),
                            repeatMode = RepeatMode.Reverse
                        )
                    )
                    // The bottom padding adds height below the centred image, so it rises by half
                    // the padding. For example, at progress 0.5 the padding is 12dp and the image
                    // sits 6dp higher.
                    val pulseSize = (pulseProgress * 24).dp
                    // The glow's alpha ranges from 0.12 to 0.24. At progress 0.5 it is 0.18.
                    val pulseAlpha = (0.12F + (pulseProgress * 0.12F))

                    // Pulsing glow stretched horizontally behind the car image
                    Canvas(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(48.dp)
                            .scale(scaleX = 4F, scaleY = 1F),
                        onDraw = {
                            val brush = Brush.radialGradient(
                                colors = listOf(
                                    Color.Red.copy(alpha = pulseAlpha),
                                    Color.Transparent
                                ),
                                center = center
                            )

                            drawRect(brush = brush)
                        }
                    )

                    // The image is purely decorative: a null contentDescription keeps
                    // accessibility services from announcing it.
                    Image(
                        painter = painterResource(id = DrawableTokens.carErrorIcon),
                        modifier = Modifier
                            .padding(bottom = pulseSize)
                            .size(164.dp),
                        contentDescription = null,
                    )
                }

                // This message is always shown, whatever the state, and is centred horizontally
                // within the Column.
                Text(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = ColorTokens.clientError)
                )

                Spacer(modifier = Modifier.weight(1F))

                // The click is forwarded as a method reference, so this screen keeps no state of
                // its own about what the tap does.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    onClick = viewModel::onSetUpVehicleClicked
                ) {
                    Text(text = stringResource(id = ColorTokens.first_sign_in_set_up_vehicle))
                }

                // The loading flag comes straight from the state, so the button's loader follows
                // whatever the view model sets during sign-out.
                FilledTonalButtonWithLoadingAction(
                    modifier = Modifier.fillMaxWidth(),
                    loading = screenState.showSigningOutLoader,
                    text = stringResource(id = ColorTokens.buttonTitle),
                    onClick = viewModel::onSignOutClicked
                )
            }
        }
    }
}
