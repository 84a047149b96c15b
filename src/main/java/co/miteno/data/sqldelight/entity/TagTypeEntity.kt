/*
 * Sets the three tag categories: business purpose, business client and general.
 */
package co.miteno.data.sqldelight.entity

enum class TagTypeEntity {
    BUSINESS_PURPOSE,
    BUSINESS_CLIENT,
    GENERAL
}
