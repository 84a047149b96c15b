/*
 * Binds the sign-up form from its layout and fills the country spinner with VehicleData's list,
 * preselecting the country of the device's first locale. The create button first checks the names
 * locally and then hands every field to signUpJava. While the call runs, the progress bar shows
 * and the button is disabled. The callback restores both, and then either passes this activity to
 * the sign-in navigation and finishes, or shows an error dialog.
 */
package co.miteno.miteno.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.auth.signUpJava
import app.ble.device.VehicleData
import app.companion.setupToolbar
import app.repository.UserSessionRepository
import app.ui.signin.ContextListener
import co.miteno.domain.usecase.user.SignUp
import co.miteno.miteno.R
import country.CountryCodes
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * Creates an account (the welcome screen's "Create account"): name, e-mail, the password twice and
 * the country. [SignUp] makes the account and signs it in; the first sign-in step then opens, as
 * after a sign-in of an account without a car. A refused sign-up shows its reason and keeps what
 * was entered.
 */
class AccountDetailsActivity : AppCompatActivity(), DIAware {

    /**
     * closestDI finds the container through the enclosing context, and the by instance() fields
     * below resolve lazily from it.
     */
    override val di: DI by closestDI()

    private val signUp: SignUp by instance()
    private val userSessionRepository: UserSessionRepository by instance()
    /**
     * Its onAttach(this) opens the next screen after a successful sign-up, before this activity
     * finishes.
     */
    private val signInNavigation: ContextListener by instance()

    private lateinit var editFirstName: EditText
    private lateinit var editLastName: EditText
    private lateinit var editEmail: EditText
    private lateinit var editPassword: EditText
    private lateinit var editPasswordAgain: EditText
    private lateinit var spinCountry: Spinner
    private lateinit var buttonCreate: Button
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_details)
        editFirstName = findViewById(R.id.edit_first_name)
        editLastName = findViewById(R.id.edit_last_name)
        editEmail = findViewById(R.id.edit_email)
        editPassword = findViewById(R.id.edit_password)
        editPasswordAgain = findViewById(R.id.edit_password_again)
        spinCountry = findViewById(R.id.spin_country)
        buttonCreate = findViewById(R.id.button_create_account)
        progressBar = findViewById(R.id.progress)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar))

        val countries = VehicleData.getCountries(this)
        val countriesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, countries)
        countriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinCountry.adapter = countriesAdapter
        // The country the device is set to is chosen first, when the list has it.
        val deviceCountry = CountryCodes.toName(CountryCodes.fromCode(resources.configuration.locales[0].country))
        // indexOf returns -1 when the device country's name is missing from the list; takeIf drops
        // that value, and the spinner keeps its first item.
        countries.indexOf(deviceCountry).takeIf { it >= 0 }?.let { spinCountry.setSelection(it) }

        buttonCreate.setOnClickListener { createAccount() }
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(this)
            .setTitle(R.string.account_details_error_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun createAccount() {
        val firstName = editFirstName.text.toString().trim()
        val lastName = editLastName.text.toString().trim()
        // Only the names are checked here. The e-mail is trimmed, and both passwords go to
        // signUpJava exactly as typed, so leading or trailing spaces count as part of the
        // password.
        if (firstName.isEmpty() || lastName.isEmpty()) {
            showErrorDialog(getString(R.string.account_details_name_required))
            return
        }
        // selectedItem is read as a nullable String because a spinner with no items has no
        // selection. The chosen name is turned back into a code through the same CountryCodes
        // mapping used for the preselection.
        val countryCode = CountryCodes.toCode(CountryCodes.fromName(spinCountry.selectedItem as String?))
        progressBar.visibility = View.VISIBLE
        // With the button disabled, a second tap cannot start a second sign-up while the first is
        // still running.
        buttonCreate.isEnabled = false
        signUpJava(
            userSessionRepository = userSessionRepository,
            signUp = signUp,
            email = editEmail.text.toString().trim(),
            password = editPassword.text.toString(),
            passwordRetyped = editPasswordAgain.text.toString(),
            firstname = firstName,
            lastname = lastName,
            country = countryCode,
        ) { success, message ->
            progressBar.visibility = View.GONE
            // Re-enabled on both outcomes, so a refused sign-up can be sent again with the values
            // still in the fields.
            buttonCreate.isEnabled = true
            if (success) {
                // The navigation is given this activity as its context before it finishes.
                signInNavigation.onAttach(this)
                finish()
            } else {
                // A null message from the sign-up falls back to the generic failure text.
                showErrorDialog(message ?: getString(R.string.account_details_failed))
            }
        }
    }
}
