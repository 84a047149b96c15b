/*
 * Posts the CloseScreen side effect from inside an intent; it emits an event and leaves the state
 * unchanged.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>.exitScreen() =
    postSideEffect(RuleDetailsScreenViewModel.RuleDetailsEffect.CloseScreen)
