/*
 * Shows a dialog that asks the user to confirm removing a tag, filling in the tag's value and a
 * type-specific label and warning. onCreate drops the title bar, inflates the binding, sizes the
 * window and then calls setupViews, which needs the binding. Cancel only dismisses the dialog;
 * confirm runs the optional callback and then dismisses.
 */
package app.tags3

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import co.miteno.miteno.R
import databinding.ReasonDialogBinding
import app.vehicle3.TagType

class RemoveTagDialog(
    activity: Activity,
    private val tagValue: String,
    private val tagType: TagType,
    private var onConfirmListener: (() -> Unit)?
) : Dialog(activity) {

    /**
     * Assigned in onCreate; reading it earlier throws, so setupViews must run after inflation.
     */
    private lateinit var binding: ReasonDialogBinding

    private fun setupViews() {
        binding.tagName.text = tagValue

        // Other TagType values leave both texts as the layout sets them.
        when (tagType) {
            TagType.GENERAL -> {
                binding.tagType.text = context.resources.getString(R.string.general)
                binding.dialogWarning1.text = context.resources.getString(R.string.delete_general_tag)
            }
            TagType.BUSINESS_CLIENT -> {
                binding.tagType.text = context.resources.getString(R.string.client)
                binding.dialogWarning1.text = context.resources.getString(R.string.delete_client)
            }
            TagType.BUSINESS_PURPOSE -> {
                binding.tagType.text = context.resources.getString(R.string.purpose)
                binding.dialogWarning1.text = context.resources.getString(R.string.delete_purpose)
            }
            else -> {}
        }

        // Both clicks go through companion functions that receive this dialog.
        binding.buttonCancel.setOnClickListener { onCancelClicked(this, it) }
        binding.buttonConfirm.setOnClickListener { onConfirmClicked(this, it) }

    }

    companion object {

        private fun onCancelClicked(dialog: RemoveTagDialog, view: View) {
            dialog.dismiss()
        }

        private fun onConfirmClicked(dialog: RemoveTagDialog, view: View) {
            dialog.confirm()
        }

    }

    private fun confirm() {
        // The callback runs before dismiss; when it is null, confirm only dismisses.
        onConfirmListener?.let { it() }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_remove_tag, null, false)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setupViews()
    }
}
