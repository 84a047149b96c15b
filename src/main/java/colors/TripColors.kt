package colors

import android.graphics.Color
import app.concurrent.FeatureSettings

/**
 * The efficiency of a stretch of route as a level from 0 (poor) to 100 (efficient).
 */
fun toAlpha(efficiencyMetric: Long): Long = efficiencyMetric.coerceIn(0L, 100L)

/**
 * The route colour for an efficiency level: red through amber to green. With the coloured path
 * turned off, the route is one plain blue.
 */
fun getTripColor(level: Long, featureSettings: FeatureSettings): Int {
    if (!featureSettings.isEnabled(FeatureSettings.Feature.TRIP_DETAIL_COLOR_PATH)) {
        return Color.rgb(21, 101, 192)
    }
    val fraction = level / 100f
    // Red (0) to amber (50) to green (100).
    return if (fraction < 0.5f) {
        Color.rgb(229, (57 + (fraction / 0.5f) * (179 - 57)).toInt(), 53)
    } else {
        Color.rgb((229 - ((fraction - 0.5f) / 0.5f) * (229 - 67)).toInt(), (179 - ((fraction - 0.5f) / 0.5f) * (179 - 160)).toInt(), 53)
    }
}
