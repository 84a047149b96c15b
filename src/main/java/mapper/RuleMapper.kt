package mapper

import app.data.local.RuleEntity
import app.rules2.Rule
import co.miteno.data.sqldelight.entity.rulesBasedTagging.toAction
import co.miteno.data.sqldelight.entity.rulesBasedTagging.toActionEntity
import co.miteno.data.sqldelight.entity.rulesBasedTagging.toFilter
import co.miteno.data.sqldelight.entity.rulesBasedTagging.toFilterEntity

/**
 * Converts a rule between its stored row and the domain model; filters and actions go through
 * their entity mappings, every other field is copied as it is.
 */
object RuleMapper {
    fun toRule(entity: RuleEntity): Rule = Rule(
        id = entity.id,
        userId = entity.userId,
        name = entity.name,
        createdAt = entity.createdAt,
        updatedAt = entity.updatedAt,
        isActive = entity.isActive,
        filters = entity.filters.map { it.toFilter() },
        actions = entity.actions.map { it.toAction() },
    )

    fun toEntity(rule: Rule): RuleEntity = RuleEntity(
        id = rule.id,
        userId = rule.userId,
        name = rule.name,
        createdAt = rule.createdAt,
        updatedAt = rule.updatedAt,
        isActive = rule.isActive,
        filters = rule.filters.map { it.toFilterEntity() },
        actions = rule.actions.map { it.toActionEntity() },
    )
}
