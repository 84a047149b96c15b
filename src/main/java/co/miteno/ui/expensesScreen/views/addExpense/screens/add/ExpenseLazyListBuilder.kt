/*
 * Builds the add-expense form by adding items to a LazyColumn in a fixed order: an optional
 * vehicle picker, then date and time, location, expense fields, odometer and a receipt attachment
 * card. Every item reads the same ScreenState and reports user input through onAction or
 * onInputChanged. FocusManager and index are passed on to the text-input items. The attachment
 * card gets its callbacks from wrapper objects that forward to onAction.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import app.receipt.CapturedImage
import addexpense.composables.Section as SectionImage
import addexpense.composables.AttachmentCard
import androidx.compose.ui.focus.FocusManager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Receipt

class ExpenseLazyListBuilder(
    private val state: AddExpenseScreenViewModel.ScreenState,
    private val model: AddExpenseScreenViewModel,
    private val onAction: (AddExpenseScreenViewModel.ScreenAction) -> Unit,
    private val index: Int,
    private val onInputChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
    private val fieldFocus: FocusManager
) {

    /**
     * Adds five or six items. The order of the calls is the order on screen, so moving a call
     * moves that section of the form.
     */
    fun buildList(lazyColumn: LazyListScope) {
        // Vehicle Picker
        if (state.showVehiclePicker) {
            // The picker is added only while showVehiclePicker is true. When it is false, the
            // date-time item becomes the first item.
            lazyColumn.item {
                with(VehicleSectionItem(state, model)) { Content() }
            }
        }

        lazyColumn.item {
            DateTimeItem(model, state, onAction)
        }

        lazyColumn.item {
            LocationFieldItem(model, state, onAction, onInputChanged, fieldFocus)
        }

        lazyColumn.item {
            // ExpenseFieldsItem(...) returns something that is then invoked with this item's
            // LazyItemScope, and that call produces the content.
            ExpenseFieldsItem(model, onInputChanged, index, state, fieldFocus)(this)
        }

        lazyColumn.item {
            OdometerItem(state, model, onInputChanged, index, fieldFocus)(this)
        }

        lazyColumn.item {
            // Each callback is wrapped in remember keyed on onAction, so the same instance is
            // reused across recompositions until a different onAction is passed in. Inputs are
            // disabled whenever state.inputsDisabled is true.
            SectionImage(
                imageVector = Icons.Filled.Receipt,
                content = {
                    val enabled = !state.inputsDisabled
                    val capturedImage = state.capturedImage
                    val onNavigateToCamera = remember(onAction) { EmitFirstStateAction(onAction) }
                    val onRemoveClicked = remember(onAction) { EmitSecondStateAction(onAction) }
                    val onExpandClicked = remember(onAction) { EmitThirdStateAction(onAction) }
                    val onImageCaptured = remember(onAction) { ImageCapturedListener(onAction) }
                    val onAttachmentSaved = remember(onAction) {
                        { capturedImage: CapturedImage.Image ->
                            onAction(AddExpenseScreenViewModel.ScreenAction.SaveAttachment(capturedImage))
                        }
                    }
                    AttachmentCard(
                        enabled = enabled,
                        capturedImage = capturedImage,
                        onAddClick = onNavigateToCamera,
                        onRetakeClick = onRemoveClicked,
                        onDeleteClick = onExpandClicked,
                        onOpenAttachmentClick = onImageCaptured,
                        onSaveAttachmentClick = onAttachmentSaved
                    )
                }
            )
        }
    }
}
