package distance

import app.concurrent.UnitConverter
import app.location2.UnitPreferences

// Distances as the user reads them: kilometres turned into the chosen distance unit, and a
// display distance written with that unit's short label.

/** This distance in kilometres, in the user's distance unit (miles or kilometres). */
fun Double.toDisplayDistance(): Double = UnitConverter.toDisplayDistance(this)

/** This display distance with one decimal and the unit's short label, e.g. "12.3 km". */
fun Double.formatWithUnit(): String =
    String.format("%.1f %s", this, UnitPreferences.getInstance().getDistanceUnitShort())
