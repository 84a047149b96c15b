package app.rules2

/**
 * Actions a rule can perform.
 */
sealed class RuleAction {
    /**
     * Add tags.
     */
    data class AddTags(
        val tags: Set<String>
    ) : RuleAction()

}
