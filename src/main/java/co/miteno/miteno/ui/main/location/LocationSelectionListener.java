package co.miteno.miteno.ui.main.location;

import android.location.Address;

/**
 * Told which address the user picked from the location search results.
 */
public interface LocationSelectionListener {
    void onLocationSelected(Address address);
}
