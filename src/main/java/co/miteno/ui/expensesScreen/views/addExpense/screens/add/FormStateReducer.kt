/*
 * Copies the current screen state and fills in form setup values fixed at construction: the
 * vehicle picker flag and list, the currency, distance, amount and price-per-amount symbols, the
 * price label and a captured image. The reducer is pure, and any field it does not name keeps its
 * current value.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import app.receipt.CapturedImage
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class FormStateReducer(
    private val showVehiclePicker: Boolean,
    private val vehicles: List<AddExpenseScreenViewModel.VehicleItem>,
    private val currencySymbol: String,
    private val distanceUnitSymbol: String,
    private val amountUnitSymbol: String,
    private val pricePerAmountUnitSymbol: String,
    private val pricePerAmountLabel: String,
    private val capturedImage: CapturedImage?,
) : (SimpleContext<ScreenState>) -> ScreenState {

    /**
     * A null capturedImage is written through as well, so it replaces any image already in state
     * instead of keeping it.
     */
    override fun invoke(m: SimpleContext<ScreenState>) = m.state.copy(
        showVehiclePickerSheet = showVehiclePicker,
        vehicleItems = vehicles,
        currencySymbol = currencySymbol,
        distanceUnitSymbol = distanceUnitSymbol,
        amountUnitSymbol = amountUnitSymbol,
        pricePerAmountUnitSymbol = pricePerAmountUnitSymbol,
        pricePerAmountLabel = pricePerAmountLabel,
        newImage = capturedImage,
    )
}
