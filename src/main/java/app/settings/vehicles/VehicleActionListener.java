/*
 * Callbacks for setting up, editing or selecting a vehicle.
 */
package app.settings.vehicles;

import app.vehicle3.Vehicle2;

public interface VehicleActionListener {
    void onSetUpNewVehicle();

    void onVehicleEdit(Vehicle2 vehicle);

    void onVehicleClick(Vehicle2 vehicle);
}
