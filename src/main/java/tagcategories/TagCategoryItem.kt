package tagcategories

import app.tags.TagType

/**
 * One tag category row of the rule details screen: the tag type, its label, and the summary of
 * the tags of that type the rule adds.
 */
data class TagCategoryItem(
    val category: TagType,
    val label: String,
    val summary: String,
)
