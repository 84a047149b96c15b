/*
 * Lets the signed-in user change their password. The screen shows the current user's email and
 * reads the old, new and retyped passwords from three fields. confirmChangePassword takes a View,
 * so a layout click can call it, and it passes those values to the ResetPassword use case. The
 * work runs off the main thread as one job at a time, and the progress bar and error dialog are
 * updated back on Main.
 */
package co.miteno.miteno.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import base.ToolbarActivity
import co.miteno.domain.exceptions.MitenoApiExceptions
import co.miteno.domain.usecase.user.ResetPassword
import co.miteno.miteno.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance
import logging.Logger2 as AppLogger
import user.current.CurrentUserResolver as GetCurrentUserDomainLegacy

class ChangePasswordActivity : ToolbarActivity() {
    private lateinit var txtEmail: TextView
    private lateinit var editOldPassword: EditText
    private lateinit var editNewPassword: EditText
    private lateinit var editConfirmNewPassword: EditText
    private lateinit var progressBar: ProgressBar

    private val getCurrentUserDomainLegacy: GetCurrentUserDomainLegacy by kodein.instance()
    private val resetPassword: ResetPassword by kodein.instance()
    /**
     * Holds the latest confirm attempt so the next call can cancel it before launching a new one.
     */
    private var confirmJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        txtEmail = findViewById(R.id.txt_changepass_email)
        editOldPassword = findViewById(R.id.edit_changepass_old)
        editNewPassword = findViewById(R.id.edit_changepass_new)
        editConfirmNewPassword = findViewById(R.id.edit_changepass_confirmnew)
        progressBar = findViewById(R.id.progressBar3)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The layout must contain R.id.toolbar; the !! throws if findViewById returns null.
        setupToolbar(toolbar!!)
    }

    fun confirmChangePassword(view: View) {
        confirmJob?.cancel()
        // lifecycleScope ties the job to the activity, so it is cancelled when the activity is
        // destroyed; the request itself runs on Dispatchers.Default.
        confirmJob = lifecycleScope.launch(Dispatchers.Default) {
            try {
                withContext(Dispatchers.Main) {
                    progressBar.visibility = View.VISIBLE
                }

                val params = ResetPassword.ResetPasswordParams(
                        currentPassword = editOldPassword.text.toString(),
                        newPassword = editNewPassword.text.toString(),
                        newPasswordRetyped = editConfirmNewPassword.text.toString()
                )
                resetPassword(params)
            } catch (t: Exception) {
                AppLogger.error("ResetPassword failed:", t)
                // Only ResetPasswordException and ValidationError show their own message, which
                // may be null, which is why showErrorDialog accepts String?. NoInternet and any
                // other exception map to fixed text.
                val errorMessage = when(t) {
                    is ResetPassword.ResetPasswordException ->
                        t.message
                    is MitenoApiExceptions.ValidationError ->
                        t.message
                    is MitenoApiExceptions.NoInternet ->
                        "Save Failed. Please check your internet connection and try again"
                    else ->
                        "An unknown error occured. Please contact support@app.example"
                }
                withContext(Dispatchers.Main) {
                    showErrorDialog(errorMessage)
                }
            } finally {
                // finally hides the bar whether the reset succeeded or failed.
                withContext(Dispatchers.Main) {
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start so the bar begins hidden. If resolveUser returns null, the email
        // field keeps whatever text it already had.
        progressBar.visibility = View.GONE
        getCurrentUserDomainLegacy.resolveUser()?.let { user ->
            txtEmail.text = user.email
        }
    }

    /**
     * The OK button has no listener and only dismisses the dialog.
     */
    private fun showErrorDialog(message: String?) {
        AlertDialog.Builder(this)
                .setTitle("Oops")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
    }
}
