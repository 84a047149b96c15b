package vehicledetails;

import app.vehicle3.Vehicle2;

import mvp.BaseView;

/**
 * The car details screen as its presenter drives it: the car, its active switch, the progress
 * while a change is saved, the errors, and the ways out (redo the setup, close).
 */
public interface VehicleDetailsView extends BaseView {
    void showVehicle(Vehicle2 vehicle);

    void showProgress(boolean show);

    void setVehicleActiveSwitch(boolean enabled);

    void showInactiveVehicleError();

    void showActiveOfflineError();

    void openRedoSetup(String vehicleId);

    void finishScreen();
}
