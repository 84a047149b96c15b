package app.rules2

import kotlinx.datetime.Instant as Instant2

/**
 * A rule consists of a list of filters and a list of actions.
 */
data class Rule(
    val id: String,
    val userId: String,
    val name: String,
    val createdAt: Instant2,
    val updatedAt: Instant2,
    val isActive: Boolean,
    val filters: List<RuleFilter>,
    val actions: List<RuleAction>,
)
