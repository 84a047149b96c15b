package app.rules2

import kotlinx.datetime.Instant

/**
 * A rule consists of a list of filters and a list of actions.
 */
data class Rule(
    val id: String,
    val userId: String,
    val name: String,
    val createdAt: Instant,
    val updatedAt: Instant,
    val isActive: Boolean,
    val filters: List<RuleFilter>,
    val actions: List<RuleAction>,
)
