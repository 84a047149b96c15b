/*
 * Stores whether a candidate rule exists by reducing with SetCandidateReducer inside an intent.
 */
package ruledetails

import app.rules2.Rule
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>.setCandidate(candidate: Rule?) =
    reduce(SetCandidateReducer(candidate))
