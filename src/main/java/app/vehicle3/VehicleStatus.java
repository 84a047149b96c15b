/*
 * Holds a stored vehicle status: plate, model, note, comment, fuel and speed figures, a
 * last-service date and two flags. The Realm accessors read and write the public fields directly.
 * The constructor sets the active flag to false, so a new status starts inactive rather than null.
 */
package app.vehicle3;

import io.realm.RealmObject;
import io.realm.app_vehicle3_VehicleStatusRealmProxyInterface;

import java.util.Date;

public class VehicleStatus extends RealmObject implements app_vehicle3_VehicleStatusRealmProxyInterface {

    public String note;
    /**
     * archived is a primitive boolean, so it defaults to false and can never be null, unlike the
     * Boolean active.
     */
    public boolean archived;
    public String comment;
    public Boolean active;
    public String plate;
    public String model;
    /**
     * The fuel and speed figures stay null until their setters are called.
     */
    public Double maxFuel, minFuel, avgFuel, currentFuel;
    public Double minSpeed, maxSpeed;
    public Date lastService;

    /**
     * Goes through realmSet$active rather than assigning the field, so it uses the same path as
     * every other write to active.
     */
    public VehicleStatus() {
        realmSet$active(false);
    }

    @Override
    public String realmGet$plate() {
        return plate;
    }

    @Override
    public void realmSet$plate(String plate) {
        this.plate = plate;
    }

    @Override
    public void realmSet$active(Boolean active) {
        this.active = active;
    }

    @Override
    public Boolean realmGet$active() {
        return active;
    }

    @Override
    public void realmSet$avgFuel(Double avgFuel) {
        this.avgFuel = avgFuel;
    }

    @Override
    public Double realmGet$avgFuel() {
        return avgFuel;
    }

    @Override
    public void realmSet$model(String model) {
        this.model = model;
    }

    @Override
    public String realmGet$model() {
        return model;
    }

    @Override
    public void realmSet$minSpeed(Double minSpeed) {
        this.minSpeed = minSpeed;
    }

    @Override
    public Double realmGet$minSpeed() {
        return minSpeed;
    }

    @Override
    public void realmSet$minFuel(Double minFuel) {
        this.minFuel = minFuel;
    }

    @Override
    public Double realmGet$minFuel() {
        return minFuel;
    }

    @Override
    public Double realmGet$maxFuel() {
        return maxFuel;
    }

    @Override
    public void realmSet$lastService(Date lastService) {
        this.lastService = lastService;
    }

    @Override
    public Double realmGet$maxSpeed() {
        return maxSpeed;
    }

    @Override
    public void realmSet$maxSpeed(Double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    @Override
    public void realmSet$maxFuel(Double maxFuel) {
        this.maxFuel = maxFuel;
    }

    @Override
    public Date realmGet$lastService() {
        return lastService;
    }

    @Override
    public void realmSet$currentFuel(Double currentFuel) {
        this.currentFuel = currentFuel;
    }

    @Override
    public Double realmGet$currentFuel() {
        return currentFuel;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public boolean realmGet$archived() {
        return archived;
    }

    @Override
    public void realmSet$archived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }
}
