/*
 * Reducer that writes a vehicle count summary and the vehicle field's visibility from a list of
 * vehicles.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import vehicle.VehicleUiModel

internal class VehiclesSummaryReducer(
    private val selected: Set<VehicleUiModel>,
    private val list: List<VehicleUiModel>,
    private val viewModel: RuleDetailsScreenViewModel
) : (SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>) -> RuleDetailsScreenViewModel.RuleDetailsState {
    /**
     * The summary is the list size as text, and the field shows only when the list is non-empty:
     * two entries give "2" and true, while no entries give "0" and false.
     */
    override fun invoke(reduce: SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState =
        reduce.state.copy(selectedVehiclesSummary = list.size.toString(), showVehicleField = list.isNotEmpty())
}
