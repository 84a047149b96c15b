/*
 * Shows a Material alert dialog for entering a rate and passes the parsed number to
 * EditRateViewModel. It follows the same flow as the maximum claimable dialog: a data-bound
 * layout, a positive button and the keyboard's Done action both leading to saveValue, and
 * dismissal only when the view model's rateEvents emits. Invalid or empty text reaches the view
 * model as null rather than being rejected here.
 */
package co.miteno.miteno.welvaNex.presentation.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.viewmodels.EditRateViewModel
import base.BaseDiFragment
import co.miteno.miteno.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.EditRateDialogBinding

class EditRateDialog : BaseDiFragment() {
    private lateinit var binding: EditRateDialogBinding
    private val viewModel: EditRateViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = EditRateDialogBinding.inflate(layoutInflater, null, false)
            .apply {
                setItem(this@EditRateDialog.viewModel)
                lifecycleOwner = this@EditRateDialog
            }

        // Any emission from rateEvents dismisses the dialog regardless of its value.
        viewModel.rateEvents.observe(this, { dismiss() })

        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(binding.root)
            .setTitle(R.string.business_settings_select_logbook_dialog_rate_title)
            .setPositiveButton(R.string.save, null).create()
        // The positive button is wired on show so that saving does not dismiss the dialog by itself
        dialog.setOnShowListener { dialogInterface ->
            configurePositiveButton(
                dialog, this@EditRateDialog, dialogInterface
            )
        }
        // Done triggers the same save as the button, so pressing Done does not close the dialog
        // until rateEvents fires.
        binding.inputLayout.editText?.setOnEditorActionListener { v, actionId, e -> onEditorAction(this@EditRateDialog, v, actionId, e) }
        return dialog
    }

    private fun configurePositiveButton(
        ad: AlertDialog,
        editRateDialog: EditRateDialog,
        dialogInterface: DialogInterface
    ) {
        // Replacing the button's listener here means clicks go only to onSaveClicked, with no
        // automatic dismissal.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { v -> onSaveClicked(editRateDialog, v) }
    }

    private fun onSaveClicked(
        editRateDialog: EditRateDialog,
        v: View?
    ) {
        editRateDialog.saveValue()
    }

    private fun onEditorAction(
        editRateDialog: EditRateDialog,
        v: TextView,
        actionId: Int,
        e: KeyEvent?
    ): Boolean {
        // Returning true consumes Done; other actions fall through to the default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editRateDialog.saveValue()
            return true
        }
        return false
    }

    private fun saveValue() {
        // Text such as "3.75" becomes 3.75, while "", "abc" or a missing edit text (giving "null")
        // all become null for saveRate.
        val value = binding.inputLayout.editText?.text.toString()
        viewModel.saveRate(value.toDoubleOrNull())
    }
}
