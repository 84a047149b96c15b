/*
 * Callbacks for when a Dialog is shown and when it is dismissed.
 */
package app.datefilter

import android.app.Dialog

interface DialogListener {
    fun onDialogShow(dialog: Dialog)
    fun onDialogDismiss(dialog: Dialog)
}
