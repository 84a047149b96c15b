/*
 * Immutable set of filter flags plus filtered vehicle IDs, with yes/no queries derived from them.
 */
package app.filter

data class Filters(
    val filterPersonal: Boolean,
    val filterBusiness: Boolean,
    private val filterFillUp: Boolean,
    val filteredVehicleIds: Set<String>
) {
    fun isFiltering(): Boolean {
        return filterPersonal || filterBusiness || hasFilteredVehicles()
    }

    fun isFillUpVisible():Boolean = !filterFillUp

    /**
     * True unless both flags are set. For example, personal true and business false gives true.
     */
    fun isPersonalOrBusinessHidden():Boolean = !filterPersonal || !filterBusiness

    fun hasFilteredVehicles() = filteredVehicleIds.isNotEmpty()
}
