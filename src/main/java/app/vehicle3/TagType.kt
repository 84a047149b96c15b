package app.vehicle3

import app.tags.TagType as TagTypeDomain

/**
 * The kind of a tag as trips store it: general (personal), business client or business purpose.
 * [typeName] is the type's name on the server.
 */
enum class TagType(val typeName: String) {
    GENERAL("personal"),
    BUSINESS_CLIENT("business-client"),
    BUSINESS_PURPOSE("business-purpose");

    fun toTagTypeDomain(): TagTypeDomain = when (this) {
        GENERAL -> TagTypeDomain.General
        BUSINESS_CLIENT -> TagTypeDomain.BusinessClient
        BUSINESS_PURPOSE -> TagTypeDomain.BusinessPurpose
    }
}
