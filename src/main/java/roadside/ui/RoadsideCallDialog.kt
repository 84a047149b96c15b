/*
 * Shows a dialog without a title that asks the user to confirm calling roadside assistance for a
 * vehicle. Cancel and call each log their own screen-view event and then dismiss. Call first opens
 * the dialer with a number taken from the injected repository, and shows a toast if no app can
 * handle dialing. The header uses a different string depending on whether a registration is known.
 */
package roadside.ui

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import app.di.ServiceLocator.getService as inject
import app.repository.ReviewPromptStorage as RemoteConfigRepository

class RoadsideCallDialog(
    private val activity: Activity,
    private val vehicleName: String,
    private val rego: String?
) : Dialog(activity) {

    /**
     * This is resolved from the service locator when the dialog is constructed, which is before
     * onCreate runs.
     */
    private val remoteConfig: RemoteConfigRepository =
        inject(RemoteConfigRepository::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because requesting a window feature after the
        // content has been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_roadside_assistance_call)

        findViewById<Button>(R.id.button_cancel).setOnClickListener {
            MiteNoApplication.getInstance()
                .sendScreenView("roadside_assist_call_dialog_cancel_c")
            dismiss()
        }
        findViewById<Button>(R.id.button_call).setOnClickListener {
            MiteNoApplication.getInstance()
                .sendScreenView("roadside_assist_call_dialog_ok_c")
            callRoadsideNumber()
            dismiss()
        }

        // The header omits the registration when none is known
        val callMessage = findViewById<TextView>(R.id.header_1)
        if (rego == null) {
            callMessage.text = context.getString(
                R.string.call_warning_header_1_no_rego, vehicleName
            )
        } else {
            callMessage.text = context.getString(
                R.string.call_warning_header_1, vehicleName, rego
            )
        }
    }

    private fun callRoadsideNumber() {
        // The number dialed is whatever getVersion returns on the injected repository.
        val phoneNumber: String = remoteConfig.getVersion()
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + phoneNumber)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.error_call_app_missing, Toast.LENGTH_LONG).show()
        }
    }
}
