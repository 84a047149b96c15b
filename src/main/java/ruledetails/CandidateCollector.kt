/*
 * Records a candidate rule in the screen state by running setCandidate inside an Orbit intent.
 */
package ruledetails

import app.rules2.Rule
import org.orbitmvi.orbit.syntax.simple.intent

internal suspend fun RuleDetailsScreenViewModel.collectCandidate(candidate: Rule?) {
    intent {
        setCandidate(candidate)
    }
}
