/*
 * Posts ShowDeleteConfirmation as a one-off side effect for the screen to handle; no reducer runs,
 * so state stays unchanged.
 */
package ruledetails

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal object OnDeleteRuleClicked {

    suspend operator fun invoke(scope: SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>) {
        scope.postSideEffect(RuleDetailsScreenViewModel.RuleDetailsEffect.ShowDeleteConfirmation)
    }
}
