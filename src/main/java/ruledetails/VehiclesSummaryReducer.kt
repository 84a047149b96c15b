/*
 * Sets whether the vehicle field is shown and what its summary text is, returning a state copy
 * with both fields changed. The summary is derived from the vehicles list, not from
 * selectedVehicles.
 */
package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import strings.StringResources
import vehicle.VehicleUiModel

internal class VehiclesSummaryReducer(
    private val selectedVehicles: Set<VehicleUiModel>,
    private val vehicles: List<VehicleUiModel>,
    private val viewModel: RuleDetailsViewModel
) : (SimpleContext<RuleDetailsState>) -> RuleDetailsState {
    override fun invoke(context: SimpleContext<RuleDetailsState>): RuleDetailsState {
        val state = context.state
        // The field shows when the list has any vehicle or more than one vehicle is selected; an
        // empty list with zero or one selected hides it.
        val shouldShowVehicleField = selectedVehicles.size > 1 || vehicles.isNotEmpty()
        // An empty list gives NONE and one vehicle gives its name. Otherwise a literal count is
        // used, so four vehicles give "4 vehicles".
        val summary = when {
            vehicles.isEmpty() -> viewModel.resourcesProvider.getString(StringResources.NONE)
            vehicles.size == 1 -> vehicles.firstOrNull()?.name ?: viewModel.resourcesProvider.getString(StringResources.NONE)
            else -> "${vehicles.size} vehicles"
        }
        return state.copy(showVehicleField = shouldShowVehicleField, selectedVehiclesSummary = summary)
    }
}
