/*
 * Collects what the vehicle settings screen shows and hands it to the view in one showVehicles
 * call. Its two dependencies come from the ServiceLocator at construction. loadVehicles takes the
 * current user's default vehicle from the Realm vehicle repository, or the connection manager's
 * bonded vehicle when there is none, then loads the same user's vehicle list.
 */
package app.settings.vehicles;

import app.vehicle3.Vehicle2;

import app.di.ServiceLocator;

import app.repository2.RealmVehiclesRepository;

import app.datastore2.RealmRepository;
import app.datastore2.VehicleConnectionManager;

import user.current.CurrentUserResolver;

import mvp.BasePresenter;

import java.util.List;

public class VehiclesPresenter extends BasePresenter<VehiclesView> {

    private final RealmVehiclesRepository vehicleRepository;
    private final CurrentUserResolver userSession;

    public VehiclesPresenter() {
        vehicleRepository = ServiceLocator.getService(RealmVehiclesRepository.class);
        userSession = ServiceLocator.getService(CurrentUserResolver.class);
    }

    public void loadVehicles() {
        Vehicle2 vehicle = vehicleRepository.findDefaultVehicle(userSession.resolveUser());
        if(vehicle == null) {
            vehicle = VehicleConnectionManager.getInstance().getBondedVehicle();
        }

        List<Vehicle2> vehicles = RealmRepository.getInstance().findVehiclesForUser(userSession.resolveUser());
        getView().showVehicles(vehicle, vehicles);
    }
}
