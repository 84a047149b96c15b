/*
 * Reducer that derives the editing flag from whether a rule is present.
 */
package ruledetails

import app.rules2.Rule
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetCandidateReducer(
    private val rule: Rule?
) : (SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>) -> RuleDetailsScreenViewModel.RuleDetailsState {
    /**
     * Only the rule's nullness is read: a non-null rule sets isEditing to true, and null sets it
     * to false.
     */
    override fun invoke(reduce: SimpleContext<RuleDetailsScreenViewModel.RuleDetailsState>): RuleDetailsScreenViewModel.RuleDetailsState =
        reduce.state.copy(isEditing = (rule != null))
}
