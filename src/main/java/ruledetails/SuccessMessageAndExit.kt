/*
 * Marks the state as Status.Ready by reducing with SuccessExitReducer; this function posts no
 * CloseScreen effect itself.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>.successMessageAndExit() =
    reduce(SuccessExitReducer)
