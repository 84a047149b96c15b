/*
 * Renders a bottom sheet form that collects an email address and a country, then passes both to
 * the caller when the continue button is pressed. The email text, the dropdown's open flag and the
 * chosen country live in local remembered state. Error messages and the loading flag are only read
 * from the view model's EmailDialogState, so validation happens outside this composable. The email
 * field is registered in the Compose autofill tree so a system autofill service can fill it, and
 * the country menu sets selectedCountry through CountryItem rows. Taps on links in the legal text
 * are handed to openUrl rather than handled here.
 */
package ui.welcome.collectemail

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.welcome.R
import co.miteno.ui.welcomeScreen.WelcomeScreenViewModel
import country.Country
import country.displayName
import country.flag
import ui.dialogs.ButtonWithLoadingAction
import ui.dialogs.TextWithLinks

/**
 * onContinueClicked receives the raw email and a possibly null country, with no trimming or checks
 * here; any error text must come back through state to be shown.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun CollectEmailBottomSheetContent(
    modifier: Modifier = Modifier,
    state: WelcomeScreenViewModel.EmailDialogState,
    onContinueClicked: (email: String, country: Country?) -> Unit,
    openUrl: (url: String) -> Unit,
) {
    // Held with remember, so these values survive recomposition but are reset if this composable
    // leaves the composition and is composed again.
    var email by remember { mutableStateOf("") }
    var expanded by remember { mutableStateOf(false) }
    // Stays null until the user picks a menu entry; null is passed on to onContinueClicked
    // unchanged.
    var selectedCountry by remember { mutableStateOf<Country?>(null) }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.title),
            style = MaterialTheme.typography.titleLarge,
        )

        Text(
            text = stringResource(R.string.subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )

        // Used only by the Done IME action; clearing focus also fires onFocusChanged below, which
        // cancels any pending autofill request.
        val focusManager = LocalFocusManager.current
        // LocalAutofill can be null when no autofill is available, hence the safe calls on it
        // below.
        val autofill = LocalAutofill.current
        // Registers the email field with the system autofill service while it is in the composition.
        val autofillTree = LocalAutofillTree.current
        // Remembered so the same node and id persist across recompositions instead of a new node
        // being created on every pass. onFill writes straight into email, the same state that
        // typing updates.
        val autofillNode = remember {
            AutofillNode(
                autofillTypes = listOf(AutofillType.EmailAddress),
                onFill = { email = it }
            )
        }
        // Keyed on the tree and the node, so the node is added once on entry and removed by its id
        // on disposal; without the removal the tree would keep a node whose onFill targets state
        // that is no longer composed.
        DisposableEffect(autofillTree, autofillNode) {
            autofillTree += autofillNode
            onDispose { autofillTree.children.remove(autofillNode.id) }
        }

        // The node's boundingBox is refreshed on every layout positioning so the autofill service
        // has the field's current window bounds. Gaining focus requests autofill for the node, and
        // losing focus cancels the request.
        OutlinedTextField(
            value = email,
            onValueChange = { email = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        autofill?.requestAutofillForNode(autofillNode)
                    } else {
                        autofill?.cancelAutofillForNode(autofillNode)
                    }
                },
            label = { Text(text = stringResource(R.string.email)) },
            isError = state.emailError != null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
            ),
            singleLine = true,
            shape = MaterialTheme.shapes.small,
        )
        // The same null check drives isError on the field above, so the red outline and the
        // message always appear and disappear together.
        if (state.emailError != null) {
            Text(
                text = state.emailError!!,
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 32.dp, top = 4.dp),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }

        // onExpandedChange toggles the flag, so a tap on the anchor opens a closed menu and closes
        // an open one; picking an item or dismissing the menu sets it to false directly.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        ) {
            // Read-only and not focusable, so this field only anchors and displays the menu;
            // onValueChange does nothing. Once a country is picked it shows the flag, a space and
            // the display name; otherwise it shows the select-country string.
            OutlinedTextField(
                value = selectedCountry?.let { "${it.flag} ${it.displayName}" } ?: stringResource(R.string.selectCountry),
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
                    .focusable(false),
                readOnly = true,
                label = { Text(text = stringResource(R.string.country)) },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                shape = MaterialTheme.shapes.small,
            )
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Built inside the menu content, so the list is rebuilt whenever the menu
                // composes; the order here is the order shown.
                val allCountries = listOf(
                    Country.Australia,
                    Country.Canada,
                    Country.NewZealand,
                    Country.UnitedKingdom,
                    Country.UnitedStates,
                    Country.OtherCountry(""),
                )
                // Each click stores the country and collapses the menu in one step.
                allCountries.forEach { country ->
                    DropdownMenuItem(
                        text = { CountryItem(country = country) },
                        onClick = {
                            selectedCountry = country
                            expanded = false
                        }
                    )
                }
            }
        }

        // Only this text reports a country error; the dropdown field has no isError flag, so its
        // outline stays unchanged.
        if (state.countryError != null) {
            Text(
                text = state.countryError!!,
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = 4.dp),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }

        // Link labels come from string resources, so they follow the same locale as legalText;
        // opening the paired URL is left to the caller through openUrl.
        TextWithLinks(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            text = stringResource(R.string.legalText),
            style = MaterialTheme.typography.labelSmall.copy(
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            links = mapOf(
                stringResource(R.string.termsLink) to "https://app.example/terms",
                stringResource(R.string.privacyLink) to "https://app.example/privacy",
            ),
            onClick = openUrl,
        )

        // The lambda reads email and selectedCountry when it runs, so the latest typed text and
        // pick are sent; state.loading drives the button's loading display.
        ButtonWithLoadingAction(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(R.string.continueButton),
            loading = state.loading,
            onClick = { onContinueClicked(email, selectedCountry) },
        )
    }
}

/**
 * Lays out one dropdown row: the country's flag, then its display name, 8dp apart and centred
 * vertically.
 */
@Composable
private fun CountryItem(modifier: Modifier = Modifier, country: Country) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        Text(
            text = country.flag,
            modifier = Modifier.padding(end = 8.dp),
        )
        Text(text = country.displayName)
    }
}
