/*
 * Shows an alert naming the active vehicles the phone should stay near, unless the user has opted
 * out. checkAndShow is the entry point: it checks this instance's in-memory showing flag and the
 * stored hidden preference, loads the active vehicles from the shared Realm, and passes them to
 * showDialog. The flag is set once the dialog is shown and cleared by its dismiss and cancel
 * listeners, so calls while it is open do nothing. The negative button stores the opt-out, after
 * which every checkAndShow returns early.
 */
package app.main

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.datastore2.RealmRepository
import preferences.SharedPreferencesManager
import app.repository2.RealmVehiclesRepository
import app.vehicle3.Vehicle2
import co.miteno.miteno.R

class ConnectingInfoDialog(private val sharedPreferencesManager : SharedPreferencesManager, private val  vehiclesRepository: RealmVehiclesRepository) {

    /**
     * Lives only in memory, so it stops this instance from stacking a second dialog but resets to
     * false for a new instance.
     */
    private var dialogShowing = false

    private fun showDialog(context: Context,vehicles: List<Vehicle2>) {
        // Joins each active vehicle's label with ", " and no trailing separator, e.g. "Ute" and
        // "Van" give "Ute, Van": the cars the phone is to stay near.
        var depths = ""
        vehicles.forEachIndexed { index, vehicle ->
            depths += vehicle.displayLabel
            if (index != vehicles.size-1) {
                depths += ", "
            }
        }
        AlertDialog.Builder(context)
                .setTitle(R.string.connecting_information_dialog_title)
                .setMessage(context.getString(R.string.connecting_information_dialog_message, depths))
                .setPositiveButton(R.string.ok) { dialog, _ -> onPositiveClick(dialog)}
                .setNegativeButton(R.string.do_not_show_this_again) { dialog, _ -> onDoNotShowAgainClick(dialog)}
                .setOnDismissListener { dialog -> onDialogDismiss(dialog)}
                .setOnCancelListener{ dialog -> onDialogCancel(dialog)}
                .create().show()
        // Set after show(); the dismiss or cancel listener sets it back to false.
        dialogShowing = true
    }

    /**
     * Back press or an outside touch cancels the dialog; the dismiss listener clears the flag as
     * well.
     */
    private fun onDialogCancel(dialog: DialogInterface?) {
        dialogShowing = false
    }

    private fun onDialogDismiss(dialog: DialogInterface?) {
        dialogShowing = false
    }

    /**
     * Besides closing the dialog, this stores the opt-out, so the check in checkAndShow fails on
     * every later call.
     */
    private fun onDoNotShowAgainClick(dialog: DialogInterface) {
        dialog.dismiss()
        sharedPreferencesManager.setConnectingInfoDialogHidden(true)
    }

    private fun onPositiveClick(dialog: DialogInterface) {
       // Only closes the dialog, so a later checkAndShow can show it again.
       dialog.dismiss()
    }

    fun checkAndShow(context: Context) {
        if (!dialogShowing && !sharedPreferencesManager.isConnectingInfoDialogHidden()) {
            val realm = RealmRepository.getInstance().realm
            val vehicles = vehiclesRepository.findActiveVehicles(realm)
            // With no active vehicles the message would name no car, so nothing is shown.
            if (vehicles.isEmpty()) {
                return
            }
            showDialog(context, vehicles)
        }
    }
}
