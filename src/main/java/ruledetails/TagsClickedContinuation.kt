/*
 * Emits the ShowLocationPicker side effect through the supplied Orbit syntax. No reducer runs, so
 * the screen state is left unchanged.
 */
package ruledetails

import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal class TagsClickedContinuation {
    suspend operator fun invoke(collector: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) {
        collector.postSideEffect(RuleDetailsEffect.ShowLocationPicker)
    }
}
