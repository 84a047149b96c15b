/*
 * Clears the saving flag by reducing the state with HideSavingReducer inside an intent.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>.hideSavingIndicator() =
    reduce(HideSavingReducer)
