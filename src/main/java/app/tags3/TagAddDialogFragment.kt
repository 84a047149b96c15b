/*
 * Shows a dialog for typing a tag name and hands the result to a TagAddViewModel shared across the
 * activity. The dialog is created with a null positive-button listener, and a custom click
 * listener is attached once it is shown, so a blank name can show an error without closing the
 * dialog. Both the positive button and the keyboard Done action go through submitTag, which
 * validates the name, passes it to the view model and dismisses. binding is assigned in
 * onCreateDialog and read later by the show, click and editor handlers, so those handlers depend
 * on it being set first.
 */
package app.tags3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.ui.showKeyboard
import base.BaseDiFragment
import co.miteno.miteno.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.DialogTagAddBinding

class TagAddDialogFragment : BaseDiFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity get this instance and can
     * observe the tags it publishes.
     */
    private val viewModel: TagAddViewModel by activityViewModels()

    private lateinit var binding: DialogTagAddBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogTagAddBinding.inflate(layoutInflater, null, false).apply {
            setViewModel(this@TagAddDialogFragment.viewModel)
            // Setting a lifecycle owner lets LiveData expressions in the layout update the views
            // while this fragment is active.
            lifecycleOwner = this@TagAddDialogFragment
        }

        val builder = MaterialAlertDialogBuilder(requireActivity())
        val createdDialog = builder.setView(binding.root)
            .setPositiveButton(R.string.save, null)
            .setNegativeButton(R.string.cancel, ::onNegativeButtonClick)
            .create()
        // AlertDialog buttons only exist once the dialog is shown, so the positive button listener
        // is replaced here rather than in the builder.
        createdDialog.setOnShowListener { dialog ->
            onDialogShow(createdDialog, dialog)
        }
        return createdDialog
    }

    private fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
        this.dismiss()
    }

    private fun onDialogShow(createdDialog: AlertDialog, dialog: DialogInterface) {
        binding.tagNameInput.editText?.let { initInput(createdDialog, it) }
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
            // A listener set directly on the button bypasses AlertDialog's automatic dismiss, so
            // the dialog stays open until submitTag dismisses it.
            setOnClickListener(::onPositiveButtonClick)
        }
    }

    private fun onPositiveButtonClick(view: View) {
        submitTag(binding.tagNameInput.editText?.text.toString())
    }

    private fun submitTag(name: String) {
        // isBlank also rejects whitespace-only names such as "   ", keeping the dialog open with
        // an error on the input.
        if (name.isBlank()) {
            binding.tagNameInput.error = getString(R.string.error_empty_tag)
            return
        }

        // saveTag drops the name when the view model has no tag type set, but the dialog is
        // dismissed either way.
        viewModel.saveTag(name)
        this.dismiss()
    }

    private fun initInput(createdDialog: AlertDialog, input: EditText): Unit = with(input) {
        setOnEditorActionListener { textView, actionId, event ->
            onEditorAction(input, textView, actionId, event)
        }
        // Focus is requested first so currentFocus is this input when the keyboard is opened.
        requestFocus()
        createdDialog.currentFocus?.showKeyboard()
    }

    private fun onEditorAction(
        input: EditText,
        textView: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean = when (actionId) {
        // Returning true consumes Done so the default action is skipped; any other action returns
        // false and keeps its default handling.
        EditorInfo.IME_ACTION_DONE -> {
            val tagName = input.text.toString()
            submitTag(tagName)
            true
        }
        else -> false
    }
}
