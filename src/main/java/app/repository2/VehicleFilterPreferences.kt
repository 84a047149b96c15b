/*
 * Stores the vehicle list filters in SharedPreferences: three boolean flags keyed by
 * FilterType.filterKeyName(), and a set of vehicle ids under "FILTERED_VEHICLE_KEY".
 * getFilterState reads all four values into one Filters object, and resetFilters clears them.
 * Writes use apply, so later reads see them at once while the disk write happens in the
 * background.
 */
package app.repository2

import android.content.SharedPreferences
import app.filter.Filters as FilterState
import app.filter.FilterType
import app.filter.VehicleFilter

class VehicleFilterPreferences(
    private val sharedPreferences: SharedPreferences
) {
    fun getFilterEnabled(type: FilterType): Boolean {
        // A flag that was never stored reads as false.
        return sharedPreferences.getBoolean(type.filterKeyName(), false)
    }

    fun getFilterState(): FilterState {
        return FilterState(
            filterPersonal = this.getFilterEnabled(FilterType.FILTER_PERSONAL),
            filterBusiness = this.getFilterEnabled(FilterType.FILTER_BUSINESS),
            filterFillUp = this.getFilterEnabled(FilterType.FILTER_FILL_UP),
            filteredVehicleIds = this.getFilteredVehicleIds()
        )
    }

    /**
     * Makes four separate edits, each applied on its own, rather than one combined commit.
     */
    fun resetFilters() {
        this.setFilterEnabled(false, FilterType.FILTER_PERSONAL)
        this.setFilterEnabled(false, FilterType.FILTER_BUSINESS)
        this.setFilterEnabled(false, FilterType.FILTER_FILL_UP)
        this.saveFilteredVehicles(emptyList())
    }

    fun setFilterEnabled(enabled: Boolean, type: FilterType) {
        sharedPreferences.edit().putBoolean(type.filterKeyName(), enabled).apply()
    }

    fun saveFilteredVehicles(filteredVehicle: List<VehicleFilter>) {
        // Get the shared preferences editor
        val editor = sharedPreferences.edit()
        // Convert the selected vehicles to a set of their ids
        val vehicleSet = filteredVehicle.filter { x -> x.filter }.map { f -> f.vehicle.vehicleId }
            .toSet()

        // Store the set of strings in the shared preferences
        editor.putStringSet(
            "FILTERED_VEHICLE_KEY",
            vehicleSet
        )
        editor.apply()
    }


    fun getFilteredVehicleIds(): Set<String> {
        // Retrieve the set of stored strings from the shared preferences
        return sharedPreferences.getStringSet(
            "FILTERED_VEHICLE_KEY",
            emptySet<String>()
        ) ?: emptySet<String>()
    }
}
