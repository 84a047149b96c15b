/*
 * Click callbacks raised by the car-health rows; RallaNexListFragment handles them by logging
 * events, opening screens or selecting a vehicle by index.
 */
package car.health;

import app.concurrent.ReminderType;
import app.vehicle3.VehicleProfile;

public interface RallaNexItemListener {
    void onRallaNexItemClicked(String itemTitle);
    void onTrackerClicked(String trackerId, ReminderType type);
    void onServiceQuoteBookClicked(VehicleProfile item);
    void onServiceQuoteViewClicked(VehicleProfile item);
    void onRoadsideAssistClicked(String vehicleId);
    void onTrackerIndexSelected(int index);
}
