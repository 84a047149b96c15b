/*
 * Turns the saving flag on by reducing the state with ShowSavingReducer inside an intent.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>.showSavingIndicator() =
    reduce(ShowSavingReducer)
