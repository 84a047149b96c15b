/*
 * Converts a tag type from app.tags into this package's TagType, one constant per case.
 */
package app.vehicle3

import app.tags.TagType

fun TagType.toPurpose(): app.vehicle3.TagType = when (this) {
    TagType.General -> app.vehicle3.TagType.GENERAL
    TagType.BusinessClient -> app.vehicle3.TagType.BUSINESS_CLIENT
    TagType.BusinessPurpose -> app.vehicle3.TagType.BUSINESS_PURPOSE
}
