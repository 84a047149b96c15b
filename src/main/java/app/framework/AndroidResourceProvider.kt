/*
 * Supplies resources and device settings through ResourcesProvider, reading strings and the clock
 * format from the Context, while the version values and the platform name are constants.
 */
package app.framework

import android.content.Context
import android.text.format.DateFormat
import geo.GeoPoint
import app.geo2.GeoHash as FormattedCoordinates
import app.resources.ResourcesProvider
import co.miteno.miteno.R

class AndroidResourceProvider(private val context: Context) : ResourcesProvider {

    fun formatString(id: Int, vararg arguments: Any): String {
        return context.getString(id, *arguments)
    }

    /**
     * Delegates to formatString, so both entry points format their arguments the same way through
     * Context.getString.
     */
    override fun getString(id: Int, vararg arguments: Any): String = formatString(id, *arguments)

    override val fileProviderAuthority: String
        get() = context.getString(R.string.file_provider_authorities)

    override val appVersionCode: Long
        get() = 600

    override val platformName: String
        get() = "Android".lowercase()

    override val appVersion: String
        get() = "2.3.1.600"

    override fun formatCoordinates(geoPoint: GeoPoint): String {
        // MAX_LEVEL is passed as the third constructor argument, and the result is whatever
        // FormattedCoordinates.toString produces for that point.
        return FormattedCoordinates(geoPoint.latitude, geoPoint.longitude, MAX_LEVEL).toString()
    }

    override val is24HourFormat: Boolean
        get() = DateFormat.is24HourFormat(context)

    private companion object {
        const val MAX_LEVEL = 9
    }

}
