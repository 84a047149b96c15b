/*
 * Converts between the stored ActionEntity and RuleAction in both directions, passing the same tag
 * set across; each when has one branch.
 */
@file:JvmName("ActionEntityKt")

package co.miteno.data.sqldelight.entity.rulesBasedTagging

import app.rules2.RuleAction

fun ActionEntity.toAction(): RuleAction.AddTags = when (this) {
    is ActionEntity.AddTags -> RuleAction.AddTags(tags)
}

fun RuleAction.toActionEntity(): ActionEntity.AddTags = when (this) {
    is RuleAction.AddTags -> ActionEntity.AddTags(tags)
}
