/*
 * Shows a Material alert dialog where the user types a maximum claimable value and saves it
 * through EditMaxClaimableValueViewModel. The layout is inflated with data binding, with the view
 * model bound and the fragment as lifecycle owner. Saving can start from the positive button or
 * from the keyboard's Done action, and both routes end in saveValue, which parses the text to a
 * Double or null. The dialog closes only when the view model's expenseEvents emits, not on the
 * click itself.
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
import app.viewmodels.EditMaxClaimableValueViewModel
import base.BaseDiFragment
import co.miteno.miteno.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.EditMaxClaimableBinding

class EditMaxClaimableValueDialog : BaseDiFragment() {
    /**
     * Assigned in onCreateDialog before the listeners that read it are installed, so saveValue
     * depends on onCreateDialog having run first.
     */
    private lateinit var binding: EditMaxClaimableBinding
    private val viewModel: EditMaxClaimableValueViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = EditMaxClaimableBinding.inflate(layoutInflater, null, false)
            .apply {
                lifecycleOwner = this@EditMaxClaimableValueDialog
                setViewModel(this@EditMaxClaimableValueDialog.viewModel)
            }

        // Any emission dismisses the dialog, whatever value it carries, so the view model decides
        // when a save has finished.
        viewModel.expenseEvents.observe(
            this@EditMaxClaimableValueDialog,
            { dismiss() })

        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(binding.root)
            .setTitle(R.string.max_claimable_value)
            .setPositiveButton(R.string.save, null)
            .create()

        // The positive button is wired on show so that saving does not dismiss the dialog by itself
        dialog.setOnShowListener { d ->
            configurePositiveButton(dialog, this@EditMaxClaimableValueDialog, d)
        }

        // The safe call skips wiring Done if the input layout has no edit text, leaving the button
        // as the only way to save.
        binding.layout.editText?.setOnEditorActionListener { v, i, e ->
            onEditorAction(this@EditMaxClaimableValueDialog, v, i, e)
        }

        return dialog
    }

    private fun configurePositiveButton(
        ad: AlertDialog,
        editMaxClaimableValueDialog: EditMaxClaimableValueDialog,
        dialogInterface: DialogInterface
    ) {
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { v ->
            onSaveClicked(editMaxClaimableValueDialog, v)
        }
    }

    private fun onSaveClicked(
        editMaxClaimableValueDialog: EditMaxClaimableValueDialog,
        view: View
    ) {
        editMaxClaimableValueDialog.saveValue()
    }

    private fun onEditorAction(
        editMaxClaimableValueDialog: EditMaxClaimableValueDialog,
        textView: TextView,
        keyCode: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // Only Done saves and is consumed; any other action returns false so the default editor
        // handling still runs.
        if (keyCode == EditorInfo.IME_ACTION_DONE) {
            editMaxClaimableValueDialog.saveValue()
            return true
        }
        return false
    }

    private fun saveValue() {
        // If editText is null the safe call gives null and toString yields "null", which parses to
        // null like "" or "abc"; "12.5" parses to 12.5.
        val text = binding.layout.editText?.text.toString()
        viewModel.saveMaximumClaimable(text.toDoubleOrNull())
    }
}
