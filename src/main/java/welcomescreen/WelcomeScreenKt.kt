/*
 * Renders a welcome screen: a logo and subtitle, a video card that fills the leftover height, and
 * an action card with demo, create-account and sign-in buttons. All of it sits inside a
 * bottom-sheet scaffold whose email sheet starts hidden. Data comes from the view model's Orbit
 * state, and each new state recomposes the screen. The demo button calls the view model in a
 * coroutine and expands the sheet only when that call returns true. The sheet's continue and link
 * callbacks also go back to the view model, and hiding the sheet clears keyboard focus.
 */
package welcomescreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.miteno.ui.welcomeScreen.WelcomeScreenViewModel
import country.Country
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import ui.welcome.collectemail.CollectEmailBottomSheetContent
import resources.R
import app.welcome2.WelcomeVideo
import ui.dialogs.ButtonWithLoadingAction
import ui.dialogs.CardWithOnClick

/**
 * Welcomescreen composable.
 *
 * @param viewModel Welcomescreen view model
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WelcomeScreen(modifier: Modifier = Modifier, viewModel: WelcomeScreenViewModel) {
    // Reading value here subscribes this composable to the state, so any change to
    // emailDialogState, videoUrl or loading recomposes the screen.
    val state = viewModel.collectAsState().value

    // This scope belongs to this composition and is cancelled when WelcomeScreen leaves it. A
    // pending demo click or sheet expansion is dropped along with it.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // The sheet starts Hidden, and skipHiddenState = false keeps Hidden reachable. Together with a
    // peek height of 0.dp, nothing shows until expand is called. confirmValueChange always returns
    // true, so no transition is vetoed; its only effect is the focus clearing below.
    val sheetState =
        rememberStandardBottomSheetState(
            initialValue = SheetValue.Hidden,
            confirmValueChange = {
                if (it == SheetValue.Hidden) {
                    // Runs whenever the sheet is about to hide, such as after a swipe down, so the
                    // keyboard opened for the email field is dismissed.
                    focusManager.clearFocus()
                }

                true
            },
            skipHiddenState = false,
        )
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    // The system bar insets are applied by hand: around the main Box, and added to the bottom
    // padding of the sheet content.
    val insetsPadding = WindowInsets.systemBars.asPaddingValues()

    val colors = MaterialTheme.colorScheme
    val scaffoldContainerColor = colors.surface
    val scaffoldContentColor = colors.onSurface
    // Zero peek height means the collapsed state shows nothing; the sheet is either expanded or
    // out of sight.
    val sheetPeekHeight = 0.dp
    val sheetElevation = 2.dp

    // The scaffold's content padding is ignored (_ ->) because insets are handled manually. The
    // sheet's bottom padding is the bottom inset plus 12.dp, so a 48.dp navigation bar gives
    // 60.dp.
    BottomSheetScaffold(
        sheetContent = {
            CollectEmailBottomSheetContent(
                modifier = modifier
                    .padding(
                        start = 12.dp,
                        top = 12.dp,
                        end = 12.dp,
                        bottom = insetsPadding.calculateBottomPadding() + 12.dp,
                    )
                    .widthIn(max = 480.dp)
                    .fillMaxWidth(),
                state = state.emailDialogState,
                onContinueClicked = { email: String, country: Country? ->
                    viewModel.onContinueClicked(email, country)
                },
                openUrl = {
                    viewModel.openUrl(it)
                },
            )
        },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetShadowElevation = sheetElevation,
        containerColor = scaffoldContainerColor,
        contentColor = scaffoldContentColor,
    ) { _ ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(insetsPadding),
            contentAlignment = Alignment.Center,
        ) {
            // The width is capped at 480.dp, and the outer Box centres it. On an 800.dp-wide
            // screen the column stays 480.dp wide with equal space on both sides.
            Column(
                modifier = modifier
                    .padding(16.dp)
                    .widthIn(max = 480.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Holds the logo and subtitle at their natural height, with 36.dp below, before
                // the weighted video area.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 36.dp),
                ) {
                    // The logo is tinted with onSurface so it follows the current colour scheme.
                    Image(
                        painter = painterResource(R.drawable.welcome_logo),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .height(24.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                    )
                    Text(
                        text = stringResource(R.string.welcome_subtitle),
                        modifier =
                            Modifier
                                .padding(top = 4.dp)
                                .fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.74f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                // Density converts the measured pixel height to dp. For example, 600 px at density
                // 2.0 becomes 300.dp.
                val density = LocalDensity.current
                // This starts at 0.dp, so on the first frame heightIn(max = 0.dp) gives the card
                // zero height. The onGloballyPositioned callback then stores the real height,
                // which triggers a recomposition at full size.
                var height by remember { mutableStateOf(0.dp) }
                // The box takes the remaining space; its measured height caps the video card.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .onGloballyPositioned { coordinates ->
                            height = with(density) { coordinates.size.height.toDp() }
                        },
                ) {
                    // fillMaxHeight stretches the card over the box, and heightIn keeps it from
                    // exceeding the height measured for the box.
                    Card(
                        modifier = Modifier
                            .heightIn(max = height)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                    ) {
                        // videoUrl is nullable; orEmpty hands WelcomeVideo a non-null String.
                        WelcomeVideo(
                            url = state.videoUrl.orEmpty(),
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
                // This gap sits between the video area and the action card, whose height is set by
                // its contents.
                Spacer(modifier = Modifier.height(16.dp))
                CardWithOnClick(modifier = Modifier.fillMaxWidth(), onClick = {}) {
                    Column(
                        modifier = Modifier.padding(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // state.loading drives the button's loading display while the demo request
                        // is under way.
                        ButtonWithLoadingAction(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.welcome_try_demo),
                            loading = state.loading,
                            onClick = {
                                scope.launch {
                                    // Runs inside the coroutine, so the sheet only reacts after
                                    // the view model has answered.
                                    val canHandleClick = viewModel.onTryDemoClicked()
                                    // When the result is false, the sheet stays hidden and nothing
                                    // else changes on this screen.
                                    if (canHandleClick) {
                                        // expand suspends while the sheet animates open; it shows
                                        // CollectEmailBottomSheetContent.
                                        sheetState.expand()
                                    }
                                }
                            },
                        )

                        Spacer(modifier = Modifier.height(12.dp))
                        // At 40% of the card's inner width, the divider separates the demo action
                        // from the account actions.
                        HorizontalDivider(modifier = Modifier.fillMaxWidth(fraction = 0.4f))
                        Spacer(modifier = Modifier.height(12.dp))

                        // This delegates straight to the view model, with no coroutine and no
                        // change to the sheet.
                        OutlinedButton(
                            onClick = { viewModel.onCreateAccountClicked() },
                            modifier = Modifier.fillMaxWidth(),
                            shape = MaterialTheme.shapes.extraLarge,
                        ) {
                            Text(
                                text = stringResource(id = R.string.welcome_create_account),
                            )
                        }

                        // Sign-in works the same way as create-account: a direct view model call
                        // that leaves the sheet untouched.
                        OutlinedButton(
                            onClick = {
                                viewModel.onSignInClicked()
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = MaterialTheme.shapes.extraLarge,
                        ) {
                            Text(
                                text = stringResource(id = R.string.welcome_sign_in),
                            )
                        }
                    }
                }
            }
        }
    }
}
