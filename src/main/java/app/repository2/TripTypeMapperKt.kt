/*
 * Maps each domain tag type to the stored TagType with the matching category.
 */
package app.repository2

import app.tags.TagType as TagTypeDomain
import app.vehicle3.TagType

fun TagTypeDomain.toTripType(): TagType = when (this) {
  TagTypeDomain.General -> TagType.GENERAL
  TagTypeDomain.BusinessClient -> TagType.BUSINESS_CLIENT
  TagTypeDomain.BusinessPurpose -> TagType.BUSINESS_PURPOSE
}
