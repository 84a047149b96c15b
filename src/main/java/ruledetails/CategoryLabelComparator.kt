/*
 * Orders tag category rows by their category's priority value, ascending, with equal priorities
 * comparing as zero.
 */
package ruledetails

import app.tags.priority
import tagcategories.TagCategoryItem

internal class CategoryLabelComparator : Comparator<TagCategoryItem> {
    override fun compare(a: TagCategoryItem, b: TagCategoryItem): Int =
        compareValues(a.category.priority(), b.category.priority())
}
