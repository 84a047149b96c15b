/*
 * Narrows a set of vehicle models to those flagged selected and passes both to applySelectedRules
 * in an intent.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.intent
import vehicle.VehicleUiModel

internal suspend fun RuleDetailsScreenViewModel.invokeRules(selected: Set<VehicleUiModel>) {
    // The filtering runs before the intent starts, so three models with one flagged give a
    // one-item list.
    val filtered = selected.filterTo(mutableListOf()) { it.selected }
    intent {
        applySelectedRules(selected, filtered, this@invokeRules)
    }
}
