package app.favourites.selecttag

import app.units2.DistanceUnit
import app.units2.MeasureUnits

/**
 * Slider options with default values for the current distance unit
 */
internal suspend fun radiusSliderOptions(settings: MeasureUnits): SelectLocationTagOnMapViewModel.RadiusOptions {
    // Each unit gets its own options type, built with its default constructor values.
    return when (settings.distanceUnit) {
        DistanceUnit.Kilometres -> SelectLocationTagOnMapViewModel.RadiusOptions.Metric()
        DistanceUnit.Miles -> SelectLocationTagOnMapViewModel.RadiusOptions.Imperial()
    }
}
