package trips

import app.filter.Filters
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The stored trip filter (kinds of trip, refills, vehicles) as the trip list reads it (job 37,
 * filtering by vehicle).
 */
class TripFiltersTest {

    @Test
    fun `hidden vehicles alone make the list filtered`() {
        val filters = Filters(filterPersonal = false, filterBusiness = false, filterFillUp = false, filteredVehicleIds = setOf("car-2"))
        assertTrue(filters.isFiltering())
        assertTrue(filters.hasFilteredVehicles())
    }

    @Test
    fun `hiding refills alone does not count as filtering`() {
        val filters = Filters(filterPersonal = false, filterBusiness = false, filterFillUp = true, filteredVehicleIds = emptySet())
        assertFalse(filters.isFiltering())
        assertFalse(filters.isFillUpVisible())
    }

    @Test
    fun `hiding both personal and business trips is the one state that hides every kind`() {
        val both = Filters(filterPersonal = true, filterBusiness = true, filterFillUp = false, filteredVehicleIds = emptySet())
        assertFalse(both.isPersonalOrBusinessHidden())
        val onlyBusiness = Filters(filterPersonal = false, filterBusiness = true, filterFillUp = false, filteredVehicleIds = emptySet())
        assertTrue(onlyBusiness.isPersonalOrBusinessHidden())
        assertTrue(onlyBusiness.isFiltering())
    }
}
