/*
 * Lets the user view and edit their first name, last name, phone number and country. On start it
 * loads the current user, observes the result on the main thread, fills the fields and picks the
 * spinner entry whose name matches the stored country code. A save tap validates the fields first,
 * then runs the update on an io thread and closes the screen once it completes. Load subscriptions
 * go into disposables and save subscriptions into saveDisposables, and both are disposed in
 * onDestroy.
 */
package co.miteno.miteno.ui

import android.app.AlertDialog
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import co.miteno.miteno.R
import app.companion.setupToolbar
import app.companion.updateUserPersonalData
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import country.CountryCodes
import app.ble.device.VehicleData
import app.di.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.UpdateUserUseCase
import user.getCurrentUserSingle

class ChangeProfileActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    private lateinit var editFirstName: EditText
    private lateinit var editLastName: EditText
    private lateinit var editPhoneNumber: EditText
    private lateinit var spinCountry: Spinner
    private lateinit var progressBar: ProgressBar
    private lateinit var toolbar: Toolbar
    private lateinit var countriesAdapter: ArrayAdapter<String>
    private val getCurrentUser =
        ServiceLocator.getService(GetCurrentUserUseCase::class.java)
    private val updateUser =
        ServiceLocator.getService(UpdateUserUseCase::class.java)
    private val pushUserProfileToRemote =
        ServiceLocator.getService(PushUserProfileToRemote::class.java)
    /**
     * Declared var because each save replaces it. A disposed CompositeDisposable immediately
     * disposes anything added to it later, so a fresh one is needed after every dispose.
     */
    private var saveDisposables = CompositeDisposable()
    /**
     * Gets one more load subscription on every onStart and is disposed only in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private fun showErrorDialog(description: String) {
        AlertDialog
            .Builder(this)
            .setTitle("Oops")
            .setMessage(description)
            .setPositiveButton(android.R.string.ok, null)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Checks every field rather than stopping at the first failure, so several dialogs can open at
     * once. For example, an empty first name together with the phone text "abc" shows two dialogs
     * and returns false. The phone number is optional: empty text passes, and any other text must
     * satisfy isGlobalPhoneNumber.
     */
    fun validateFields(): Boolean {
        var result = true
        if (editFirstName.text.isEmpty()) {
            result = false
            showErrorDialog("Please enter your first name")
        }
        if (editLastName.text.isEmpty()) {
            result = false
            showErrorDialog("Please enter your last name")
        }
        val phoneNumber = editPhoneNumber.text.toString()
        if (phoneNumber.isNotEmpty() &&
            !PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)
        ) {
            showErrorDialog(getString(R.string.roadside_assistance_phone_error))
            result = false
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_profile)
        editFirstName = findViewById(R.id.edit_change_firstname)
        editLastName = findViewById(R.id.edit_change_lastname)
        editPhoneNumber = findViewById(R.id.edit_change_phone_number)
        spinCountry = findViewById(R.id.spin_change_country)
        progressBar = findViewById(R.id.progressBar4)
        toolbar = findViewById(R.id.toolbar)

        // The spinner lists display names. onStart and saveProfileClicked convert between these
        // names and country codes through CountryCodes, so both depend on these strings matching
        // the names CountryCodes uses.
        countriesAdapter = ArrayAdapter(
            this,
            R.layout.miteno_spinner_item,
            VehicleData.getCountries(this)
        )
        countriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinCountry.adapter = countriesAdapter
        spinCountry.onItemSelectedListener = this
        setupToolbar(toolbar)
    }

    override fun onDestroy() {
        disposables.dispose()
        saveDisposables.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        disposables.add(
            getCurrentUserSingle(getCurrentUser)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progressBar.visibility = View.VISIBLE }
                .subscribe({ (firstName, lastName, phoneNumber, country) ->
                    progressBar.visibility = View.GONE
                    editFirstName.setText(firstName)
                    editLastName.setText(lastName)
                    editPhoneNumber.setText(phoneNumber)
                    // getPosition returns -1 when the converted name is not in the adapter. The
                    // check then skips the selection, and the spinner keeps whatever entry it
                    // already showed.
                    val position =
                        countriesAdapter.getPosition(CountryCodes.toName(country))
                    if (position >= 0 && position <= spinCountry.count) {
                        spinCountry.setSelection(position)
                    }
                }, {
                    // The progress bar is hidden on failure as well, and the fields keep whatever
                    // text they had before.
                    progressBar.visibility = View.GONE
                    showErrorDialog("Something went wrong...")
                    LogReporter.getInstance()
                        .post(LogEntry.forAndroid("get profile failed", "info", "App"))
                })
        )
    }

    /**
     * The view argument is not used. Nothing is saved unless every check in validateFields passes.
     */
    fun saveProfileClicked(view: View) {
        if (validateFields()) {
            val firstName = editFirstName.text.toString()
            val lastName = editLastName.text.toString()
            val number = editPhoneNumber.text.toString()
            // The spinner holds a display name, which is converted back to a code with
            // CountryCodes.fromName when the update is built.
            val selectedCountry = spinCountry.selectedItem as String
            // Each save calls dispose() on the previous CompositeDisposable and then starts a new one, so repeated taps
            // do not share one CompositeDisposable.
            saveDisposables.dispose()
            saveDisposables = CompositeDisposable()
            // subscribeOn moves the update work onto the io scheduler. observeOn brings the
            // callbacks below back to the main thread, where they can change views and show
            // dialogs.
            val updateUserCompletable = updateUserPersonalData(
                firstName = firstName,
                lastName = lastName,
                phoneNumber = number,
                country = CountryCodes.fromName(selectedCountry),
                getCurrentUser = getCurrentUser,
                updateUser = updateUser,
                pushUserProfileToRemote = pushUserProfileToRemote
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // The outcome is handled in doOnError and doOnComplete. The empty error consumer in
            // subscribe keeps RxJava from treating the error as unhandled, since doOnError has
            // already dealt with it.
            saveDisposables.add(
                updateUserCompletable
                    .doOnError {
                        progressBar.visibility = View.GONE
                        LogReporter.getInstance()
                            .post(LogEntry.forAndroid("update profile failed", "info", "App"))
                        showErrorDialog("Save Failed. Please check your internet connection and try again")
                    }
                    .doOnComplete {
                        progressBar.visibility = View.GONE
                        LogReporter.getInstance()
                            .post(LogEntry.forAndroid("update profile success", "info", "App"))
                        // The screen closes only after a successful update. After a failure it
                        // stays open with the entered values, so the user can tap save again.
                        finish()
                    }
                    .doOnSubscribe { progressBar.visibility = View.VISIBLE }
                    .subscribe({}, {})
            )
        }
    }

    /**
     * Both listener callbacks are empty. The country is read straight from the spinner when
     * saving, so selecting an entry triggers nothing on its own.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
