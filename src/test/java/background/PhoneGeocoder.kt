package background

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The phone's geocoder, which Robolectric leaves empty for every new Geocoder the app makes: it
 * answers each reverse look-up with [address] (null: nothing found).
 */
@Implements(Geocoder::class)
class PhoneGeocoder {

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(address?.let { locality -> Address(java.util.Locale.getDefault()).apply { this.locality = locality; this.latitude = latitude; this.longitude = longitude } })

    companion object {
        @JvmStatic
        var address: String? = null

        @JvmStatic
        @Implementation
        protected fun isPresent(): Boolean = true
    }
}
