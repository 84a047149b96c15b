package ruledetails

/**
 * NewRule carries no id, and ExistingRule carries its ruleId.
 */
sealed class RuleDetailsMode {
    object NewRule : RuleDetailsMode()
    data class ExistingRule(val ruleId: String) : RuleDetailsMode()
}
