package vehicledetails;

import app.callbacks.Outcome;
import app.datastore2.RealmRepository;
import app.di.ServiceLocator;
import app.remote.MiteNoApi;
import app.repository2.OdometerLogRepository;
import app.user.usecase.PushUserProfileToRemoteOrQueue;
import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleConvertersKt;
import app.vehicle3.VehicleExtensionsKt;

import kotlin.Unit;

import mvp.BasePresenter;

import sync.SwitchBondedVehicle;

/**
 * Drives the car details screen: loads the car, switches it active or inactive (saved on the
 * device first, then sent to the server, and put back when the server refuses), makes it the car
 * the adapter is bonded to, and opens the redo of its adapter setup. An inactive car can be
 * neither used nor set up again.
 */
public class VehicleDetailsPresenter extends BasePresenter<VehicleDetailsView> {

    private Vehicle2 vehicle;

    /**
     * An unknown or missing id closes the screen.
     */
    public void loadVehicle(String vehicleId) {
        vehicle = vehicleId == null ? null : RealmRepository.getInstance().findVehicleById(vehicleId);
        if (vehicle == null) {
            getView().finishScreen();
            return;
        }
        getView().showVehicle(vehicle);
    }

    /**
     * Nothing is sent when the car already is in that state, so putting the switch back after a
     * failure does not start another save.
     */
    public void setActive(boolean active) {
        if (vehicle == null || vehicle.isActiveOrDefault() == active) {
            return;
        }
        String vehicleId = vehicle.getVehicleId();
        VehicleExtensionsKt.setVehicleFlag(active, vehicleId);
        getView().showProgress(true);
        MiteNoApi.getInstance().updateVehicle(VehicleConvertersKt.toDto(vehicle), outcome -> onActiveSaved(vehicleId, active, outcome));
    }

    private void onActiveSaved(String vehicleId, boolean active, Outcome outcome) {
        if (getView() == null) {
            return;
        }
        getView().showProgress(false);
        if (outcome != Outcome.Success) {
            VehicleExtensionsKt.setVehicleFlag(!active, vehicleId);
            getView().setVehicleActiveSwitch(!active);
            getView().showActiveOfflineError();
        }
    }

    public void redoSetup() {
        if (vehicle == null) {
            return;
        }
        if (!vehicle.isActiveOrDefault()) {
            getView().showInactiveVehicleError();
            return;
        }
        getView().openRedoSetup(vehicle.getVehicleId());
    }

    /**
     * Bonds the adapter to this car; the screen closes once the switch is done.
     */
    public void useVehicle() {
        if (vehicle == null) {
            return;
        }
        if (!vehicle.isActiveOrDefault()) {
            getView().showInactiveVehicleError();
            return;
        }
        VehicleExtensionsKt.switchToVehicle(
                vehicle,
                ServiceLocator.getService(SwitchBondedVehicle.class),
                ServiceLocator.getService(PushUserProfileToRemoteOrQueue.class),
                ServiceLocator.getService(OdometerLogRepository.class),
                this::onVehicleSwitched);
    }

    private Unit onVehicleSwitched() {
        if (getView() != null) {
            getView().finishScreen();
        }
        return Unit.INSTANCE;
    }
}
