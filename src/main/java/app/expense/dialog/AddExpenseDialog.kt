/*
 * Shows a bottom sheet with three ways to start a new expense: camera, gallery or manual entry.
 * onCreateDialog opens the sheet fully expanded and clears its background once it is shown.
 * onCreateView hosts the Compose content, whose buttons call startAddExpense or dismiss.
 * startAddExpense launches the add-expense activity with an extra that names the receipt source,
 * then closes the sheet.
 */
package app.expense.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import addAttachment.AddExpenseDialogContent
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import base.BaseBottomSheetDialogFragment
import co.miteno.miteno.ui.main.MainTabActivity
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.theme.AppThemeM3

class AddExpenseDialog : BaseBottomSheetDialogFragment() {

    enum class ReceiptSource { CAMERA, GALLERY, MANUAL }

    /**
     * The SCAN_RECEIPT_ID extra carries the chosen source, for example GALLERY puts
     * SCAN_RECEIPT_GALLERY.
     */
    private fun startAddExpense(source: ReceiptSource) {
        val intent = Intent(requireActivity(), AddExpenseScreenActivity::class.java).apply {
            when (source) {
                ReceiptSource.CAMERA -> putExtra("SCAN_RECEIPT_ID", "SCAN_RECEIPT_CAMERA")
                ReceiptSource.GALLERY -> putExtra("SCAN_RECEIPT_ID", "SCAN_RECEIPT_GALLERY")
                // Manual entry puts no extra, so the activity gets no SCAN_RECEIPT_ID at all.
                ReceiptSource.MANUAL -> {}
            }
        }
        // The launch goes through the host activity, so the result comes back to that activity's
        // onActivityResult and not to this fragment, which is dismissed right after.
        requireActivity().startActivityForResult(intent, MainTabActivity.addExpenseRequestCode())
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setDismissWithAnimation(true)
        // The background is changed in the show listener because the sheet's parent container only
        // exists once the view is attached.
        dialog.setOnShowListener { di ->
            makeBackgroundTransparent(di)
        }
        val behavior = dialog.behavior
        // With skipCollapsed set, dragging the sheet down hides it instead of leaving it in a
        // half-open collapsed state.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = ComposeView(requireContext()).apply {
            // The composition is released when the view tree's lifecycle is destroyed, so it
            // follows the dialog view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeM3 {
                    // Each callback is remembered with the fragment as its key, so the same lambda
                    // instances are reused across recompositions.
                    AddExpenseDialogContent(
                        onOpenCameraClick = remember(this@AddExpenseDialog) { { startAddExpense(ReceiptSource.CAMERA) } },
                        onOpenGalleryClick = remember(this@AddExpenseDialog) { { startAddExpense(ReceiptSource.GALLERY) } },
                        onAddManuallyClicked = remember(this@AddExpenseDialog) { { startAddExpense(ReceiptSource.MANUAL) } },
                        onCloseClick = remember(this@AddExpenseDialog) { { dismiss() } }
                    )
                }
            }
        }
        return composeView
    }

    private fun makeBackgroundTransparent(di: DialogInterface) {
        // The parent is the sheet's container view, and clearing its background lets the Compose
        // content show through.
        val parent = this.view?.parent as ViewGroup
        parent.setBackground(ColorDrawable(Color.TRANSPARENT))
    }
}
