package app.vehicle3

import app.tags.TagType

/**
 * Exhaustive when, so a new TagType value won't compile until it is mapped here.
 */
fun TagType.toPurpose(): ColorSchemes.PurposeCategory = when (this) {
    TagType.General -> ColorSchemes.PurposeCategory.GENERAL
    TagType.BusinessClient -> ColorSchemes.PurposeCategory.BUSINESS_CLIENT
    TagType.BusinessPurpose -> ColorSchemes.PurposeCategory.BUSINESS_PURPOSE
}
