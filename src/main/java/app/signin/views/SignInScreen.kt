/*
 * Draws the sign-in form and routes each user action to the view model, whose state drives what
 * the form shows. The screen keeps the typed e-mail and password itself and mirrors each keystroke
 * to the view model. Field messages, the loading flags and the dialogs all come back through the
 * collected state. Sign-in runs both field checks and calls the view model only when both pass,
 * while forgot password hands the trimmed e-mail straight over.
 */
package app.signin.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import co.miteno.miteno.R
import co.miteno.ui.signInScreen.SignInScreenViewModel
import org.orbitmvi.orbit.compose.collectAsState
import ui.dialogs.BigTextButton
import ui.dialogs.ButtonWithLoadingAction
import ui.dialogs.ErrorDialog
import ui.dialogs.OutlinedPasswordField
import ui.dialogs.SuccessDialog

/**
 * The sign-in screen: e-mail and password, the sign-in button, the forgot-password action and the
 * dialogs the view model opens. Field messages come from the view model's checks, which run when
 * sign-in or forgot password is tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignInScreen(modifier: Modifier = Modifier, viewModel: SignInScreenViewModel) {
    // Reading .value here makes the screen recompose on each new state the view model emits.
    val state = viewModel.collectAsState().value
    val focusManager = LocalFocusManager.current
    // rememberSaveable keeps the typed text across configuration changes. The view model hears of
    // each change, but the fields show only these local values.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }

    // Focus is cleared first so the keyboard closes before a message or dialog appears. The e-mail
    // is trimmed only when sent, so the check sees it as typed; the password is never trimmed. The
    // button and the password field's done action both call this lambda.
    val signIn = {
        focusManager.clearFocus()
        // Both checks run, so an empty e-mail and an empty password are reported together.
        val emailChecked = viewModel.checkEmailField(email)
        val passwordChecked = viewModel.checkPasswordField(password)
        if (emailChecked && passwordChecked) viewModel.onSignInClicked(email.trim(), password)
    }

    // innerPadding is applied before the scroll and the 16dp padding, so the column starts below
    // the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.sign_in_title)) },
                navigationIcon = {
                    IconButton(onClick = viewModel::onExitClicked) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.sign_in_back),
                        )
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The field is marked in error for as long as the state holds an e-mail message, not
            // only while it is being edited. ImeAction.Next moves focus on to the password field.
            OutlinedTextField(
                value = email,
                onValueChange = {
                    email = it
                    viewModel.onEmailChanged(it)
                },
                modifier = Modifier
                    .widthIn(max = 480.dp)
                    .fillMaxWidth(),
                label = { Text(text = stringResource(R.string.sign_in_email)) },
                isError = state.emailError != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                singleLine = true,
                shape = MaterialTheme.shapes.medium,
            )
            state.emailError?.let { FieldError(it) }

            // onDone runs the same sign-in as the button, so the keyboard's done key submits the
            // form.
            OutlinedPasswordField(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .widthIn(max = 480.dp)
                    .fillMaxWidth(),
                value = password,
                isError = state.passwordError != null,
                labelText = stringResource(R.string.sign_in_password),
                onValueChange = {
                    password = it
                    viewModel.onPasswordChanged(it)
                },
                onDone = { signIn() },
            )
            state.passwordError?.let { FieldError(it) }

            // The button's loading look follows state.loading, which only the view model sets.
            ButtonWithLoadingAction(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .widthIn(max = 480.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.sign_in_button),
                loading = state.loading,
                onClick = signIn,
            )

            // While the forgot-password flag is set, the spinner takes the link's place, so the
            // link cannot be tapped again until the flag clears.
            if (state.showForgotPasswordLoader) {
                CircularProgressIndicator(modifier = Modifier.padding(top = 16.dp).size(24.dp))
            } else {
                // No field check runs on this side before the call; the trimmed e-mail goes
                // straight to the view model.
                BigTextButton(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(R.string.sign_in_forgot_password),
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.onForgotPasswordClicked(email.trim())
                    },
                )
            }
        }
    }

    // Each dialog is composed only while its content in the state is not null, and both can show
    // at once. Dismissing reports to the view model, and the dialog stays until the state drops
    // its content.
    state.errorDialogContent?.let {
        ErrorDialog.show(onDismissRequest = viewModel::onDismissErrorDialogClicked, errorDialogContent = it)
    }
    state.successDialogContent?.let {
        SuccessDialog(successDialogContent = it, onDismiss = viewModel::onDismissSuccessDialogClicked)
    }
}

/**
 * A field's message, under the field in the error colour.
 */
@Composable
private fun FieldError(text: String) {
    // Shares the fields' 480dp maximum width, so on wide screens the message stays within their
    // column.
    Text(
        text = text,
        modifier = Modifier
            .widthIn(max = 480.dp)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.error,
    )
}
