/*
 * Screen contract that receives a current vehicle and vehicle list.
 */
package app.settings.vehicles;

import mvp.BaseView;

import app.vehicle3.Vehicle2;

import java.util.List;

public interface VehiclesView extends BaseView {

    void showVehicles(Vehicle2 vehicle, List<Vehicle2> vehicles);
}
