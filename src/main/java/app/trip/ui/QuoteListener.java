/*
 * Callbacks through which QuoteHolder and ServiceHeaderHolder report taps, each passing the
 * profile bound to the row.
 */
package app.trip.ui;

import app.vehicle3.VehicleProfile;

public interface QuoteListener {
    void onLabourSelected(VehicleProfile quote);
    void onDetailSelected(VehicleProfile quote);
    void onOptionalSelected(VehicleProfile quote);
    void onServiceSelected(VehicleProfile quote);

    void onPartsSelected(VehicleProfile quote);
}
