/*
 * Checks a service list for an active entry of a given type.
 */
package co.miteno.premium

fun List<PremiumService>.hasMitenoUnlimited(): Boolean =
        any { it.type == ServiceType.MITENO_UNLIMITED && it.isActive }

fun List<PremiumService>.hasRoadsideAssist(): Boolean =
        any { it.type == ServiceType.ROADSIDE_ASSIST && it.isActive }
