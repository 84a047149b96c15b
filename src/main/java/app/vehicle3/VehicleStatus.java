package app.vehicle3;

import io.realm.RealmObject;
import io.realm.r2_2;

import java.util.Date;

/**
 * Fields are public, but the interface methods below are the accessors. Several pairs share one
 * field: z and y for maxFuel, i and h for lastService, A and w for currentFuel.
 */
public class VehicleStatus extends RealmObject implements r2_2 {

    public String note;
    public boolean archived;
    public String comment;
    public Boolean active;
    public String plate;
    public String model;
    public Double maxFuel, minFuel, avgFuel, currentFuel;
    public Double minSpeed, maxSpeed;
    public Date lastService;

    public VehicleStatus() {
        // New instances start with active false instead of null. archived is a primitive and
        // already defaults to false. All Double fields and lastService start null.
        J6(false);
    }

    @Override
    public String c9() {
        return plate;
    }

    @Override
    public void q8(String plate) {
        this.plate = plate;
    }

    @Override
    public void J6(Boolean active) {
        this.active = active;
    }

    @Override
    public Boolean X1() {
        return active;
    }

    @Override
    public void i1(Double avgFuel) {
        this.avgFuel = avgFuel;
    }

    @Override
    public Double k7() {
        return avgFuel;
    }

    @Override
    public void t5(String model) {
        this.model = model;
    }

    @Override
    public String e3() {
        return model;
    }

    @Override
    public void j(Double minSpeed) {
        this.minSpeed = minSpeed;
    }

    @Override
    public Double o() {
        return minSpeed;
    }

    @Override
    public void z9(Double minFuel) {
        this.minFuel = minFuel;
    }

    @Override
    public Double D() {
        return minFuel;
    }

    @Override
    public Double y() {
        return maxFuel;
    }

    @Override
    public void i(Date lastService) {
        this.lastService = lastService;
    }

    @Override
    public Double p() {
        return maxSpeed;
    }

    @Override
    public void l(Double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    @Override
    public void z(Double maxFuel) {
        this.maxFuel = maxFuel;
    }

    @Override
    public Date h() {
        return lastService;
    }

    @Override
    public void A(Double currentFuel) {
        this.currentFuel = currentFuel;
    }

    @Override
    public Double w() {
        return currentFuel;
    }

    @Override
    public void a(String note) {
        this.note = note;
    }

    @Override
    public boolean d9() {
        return archived;
    }

    @Override
    public void R8(boolean archived) {
        this.archived = archived;
    }

    @Override
    public String b() {
        return note;
    }

    @Override
    public String Q7() {
        return comment;
    }

    @Override
    public void R3(String comment) {
        this.comment = comment;
    }
}
