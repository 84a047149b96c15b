package app.vehicle3;

import app.datastore2.RealmRepository;
import io.realm.RealmObject;
import io.realm.t2_2;

import java.util.Date;

/**
 * All Boolean flags start null, because the constructor sets none of them. year is kept as a
 * String.
 */
public class VehicleProfile extends RealmObject implements t2_2 {

    public String vehicleModel, make, plateNumber, year, color, engine, trim, transmission, fuelType;
    public Date purchaseDate;
    public String owner, phone, region, country, city, address, zip;
    public Boolean vehicleActive;
    public Boolean registered, hasInsurance, leased;

    /**
     * Realm throws IllegalStateException if this realm is already in a write transaction, so this
     * must not be called from inside one.
     */
    public void updateEnabled(boolean enabled) {
        RealmRepository.getInstance().realm.beginTransaction();
        B0(enabled);
        RealmRepository.getInstance().realm.commitTransaction();
    }

    @Override
    public Boolean x3() {
        return vehicleActive;
    }

    public VehicleProfile() {
    }

    @Override
    public void q7(String year) {
        this.year = year;
    }

    @Override
    public String D() {
        return year;
    }

    @Override
    public void Y3(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    @Override
    public void i(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    @Override
    public Date h() {
        return purchaseDate;
    }

    @Override
    public String L6() {
        return vehicleModel;
    }

    @Override
    public void m8(String owner) {
        this.owner = owner;
    }

    @Override
    public String d4() {
        return owner;
    }

    @Override
    public void M7(String engine) {
        this.engine = engine;
    }

    @Override
    public String y9() {
        return engine;
    }

    @Override
    public void u0(String trim) {
        this.trim = trim;
    }

    @Override
    public String M3() {
        return trim;
    }

    @Override
    public void A9(String transmission) {
        this.transmission = transmission;
    }

    @Override
    public String C3() {
        return transmission;
    }

    @Override
    public void Z3(String fuelType) {
        this.fuelType = fuelType;
    }

    @Override
    public String s1() {
        return fuelType;
    }

    @Override
    public void g6(String region) {
        this.region = region;
    }

    @Override
    public String w1() {
        return region;
    }

    @Override
    public void a(String make) {
        this.make = make;
    }

    @Override
    public String b() {
        return make;
    }

    @Override
    public void A0(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    @Override
    public String v3() {
        return plateNumber;
    }

    @Override
    public void x6(String color) {
        this.color = color;
    }

    @Override
    public String t4() {
        return color;
    }

    @Override
    public void r7(String phone) {
        this.phone = phone;
    }

    @Override
    public String w4() {
        return phone;
    }

    @Override
    public void l0(String country) {
        this.country = country;
    }

    @Override
    public String c6() {
        return country;
    }

    @Override
    public void s3(String city) {
        this.city = city;
    }

    @Override
    public String x0() {
        return city;
    }

    @Override
    public void c4(String address) {
        this.address = address;
    }

    @Override
    public String N9() {
        return address;
    }

    @Override
    public void X3(String zip) {
        this.zip = zip;
    }

    @Override
    public void r0(Boolean registered) {
        this.registered = registered;
    }

    @Override
    public Boolean r2() {
        return registered;
    }

    @Override
    public Boolean T1() {
        return hasInsurance;
    }

    @Override
    public void V4(Boolean hasInsurance) {
        this.hasInsurance = hasInsurance;
    }

    @Override
    public Boolean S5() {
        return leased;
    }

    @Override
    public void L0(Boolean leased) {
        this.leased = leased;
    }

    @Override
    public String t1() {
        return zip;
    }

    /**
     * Writes the field read by x3. updateEnabled wraps this call in a transaction.
     */
    @Override
    public void B0(Boolean vehicleActive) {
        this.vehicleActive = vehicleActive;
    }
}
