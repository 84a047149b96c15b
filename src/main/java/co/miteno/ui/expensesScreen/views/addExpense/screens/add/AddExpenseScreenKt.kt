/*
 * Renders the add/edit expense screen from a snapshot of the view model's state. AddExpenseScreen
 * reads the current state and passes it to AddExpenseContent, along with the view model's action
 * and input handlers. That composable first shows each dialog whose state flag is set. It then
 * draws a Scaffold holding a top bar and a lazy list built by ExpenseLazyListBuilder. Every
 * interaction leaves as a ClickAction or an input change sent back to the view model, and each
 * dialog stays on screen until the view model clears the flag that shows it.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import addAttachment.ConfirmDeleteAttachmentDialog
import addAttachment.ConfirmDeleteExpenseDialog
import addAttachment.ReceiptDateNotTodayInfoDialog
import addAttachment.showAddAttachmentDialog
import addexpense.composables.ExpenseScreenTopAppBar
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenAction as ClickAction
import org.orbitmvi.orbit.compose.collectAsState
import ui.dialogs.StateDialog

/**
 * Stateless body of the screen: it reads only the given state and reports events through the two
 * callbacks. The view model itself is passed on only so the list builder can reach it.
 */
@Composable
fun AddExpenseContent(
    modifier: Modifier = Modifier,
    state: AddExpenseScreenViewModel.ScreenState,
    onButtonClicked: (ClickAction) -> Unit,
    onValueChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
    viewModel: AddExpenseScreenViewModel,
) {
    // One focus manager serves both the tap-to-clear modifier on the Scaffold and the list
    // builder, so the fields and the background clear the same focus.
    val focusManager = LocalFocusManager.current

    // The camera and gallery choices forward the value the dialog supplies to their ClickAction
    // unchanged.
    if (state.showAddAttachmentDialog) {
        showAddAttachmentDialog(
            onCameraClicked = {
                onButtonClicked(ClickAction.AttachmentDialogOpenCamera(it))
            },
            onGalleryClicked = {
                onButtonClicked(ClickAction.AttachmentDialogOpenGallery(it))
            },
            onDismiss = {
                onButtonClicked(ClickAction.AttachmentDialogDismiss)
            },
        )
    }

    // A non-null status keeps the status dialog on screen; dismissing it only asks the view model
    // to clear it through HideStatusDialog.
    state.status?.let {
        StateDialog(
            onDismissRequest = {
                onButtonClicked(ClickAction.HideStatusDialog)
            },
            status = it,
        )
    }

    // Dismissing closes the dialog and keeps the expense.
    if (state.showConfirmDeleteDialog) {
        ConfirmDeleteExpenseDialog(
            onDeleteClick = {
                onButtonClicked(ClickAction.DeleteExpenseConfirmed)
            },
            onDismissClick = {
                onButtonClicked(ClickAction.DeleteExpenseDialogDismiss)
            },
        )
    }

    // Offers a single save action, which carries the user's do-not-show-again choice to the view
    // model.
    if (state.showReceiptDateNotTodayInfoDialog) {
        ReceiptDateNotTodayInfoDialog(
            receiptDate = state.dateOnReceipt,
            onSaveClick = { doNotShowAgain ->
                onButtonClicked(ClickAction.ReceiptDateNotTodayInfoDialogOkButtonClick(doNotShowAgain = doNotShowAgain))
            }
        )
    }

    // Cancelling the attachment delete closes the dialog and keeps the attachment.
    if (state.showConfirmDeleteAttachmentDialog) {
        ConfirmDeleteAttachmentDialog(
            onDeleteClick = {
                onButtonClicked(ClickAction.DeleteAttachmentConfirmed)
            },
            onDismissClick = {
                onButtonClicked(ClickAction.DeleteAttachmentDialogDismiss)
            }
        )
    }

    // Each side of the list padding is the Scaffold's inner padding plus 12 dp, so content clears
    // the top bar; a 64 dp top inset, for example, gives 76 dp of top padding. Start and end are
    // resolved for the current layout direction. Keying pointerInput on Unit keeps one tap
    // detector across recompositions.
    Scaffold(
        // Tapping anywhere outside an input clears the focus
        modifier = modifier.fillMaxSize().imePadding()
            .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) },
        topBar = {
            ExpenseScreenTopAppBar(
                useStandardTopAppBar = state.isEditing,
                isSaving = state.inputsDisabled,
                onButtonClicked = onButtonClicked,
            )
        },
        content = { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = innerPadding.calculateStartPadding(LocalLayoutDirection.current) + 12.dp,
                    top = innerPadding.calculateTopPadding() + 12.dp,
                    end = innerPadding.calculateEndPadding(LocalLayoutDirection.current) + 12.dp,
                    bottom = innerPadding.calculateBottomPadding() + 12.dp,
                ),
                content = ExpenseLazyListBuilder(
                    state = state,
                    model = viewModel,
                    onAction = onButtonClicked, index = 0,
                    onInputChanged = onValueChanged, fieldFocus = focusManager
                )::buildList,
            )
        },
    )
}

/**
 * Composable function to display the Add Expense screen.
 *
 * @param viewModel The [AddExpenseScreenViewModel] for the screen.
 */
@Composable
fun AddExpenseScreen(
    modifier: Modifier = Modifier,
    viewModel: AddExpenseScreenViewModel,
) {
    // Reading value during composition makes the screen recompose on every new state the view
    // model emits.
    val state = viewModel.collectAsState().value

    AddExpenseContent(
        modifier = modifier,
        state = state,
        onButtonClicked = viewModel::onAction,
        onValueChanged = viewModel::onInputValueChanged,
        viewModel = viewModel,
    )
}
