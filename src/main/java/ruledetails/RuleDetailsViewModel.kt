package ruledetails

/**
 * The rule details view model under the name its continuations and reducers use.
 */
internal typealias RuleDetailsViewModel = RuleDetailsScreenViewModel
