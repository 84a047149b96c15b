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

    public String serviceQuoteId, vehicleId, plateNumber, year, color, engine, trim, transmission, fuelType;
    public Date timestamp;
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
        this.serviceQuoteId = vehicleModel;
    }

    @Override
    public void i(Date purchaseDate) {
        this.timestamp = purchaseDate;
    }

    @Override
    public Date h() {
        return timestamp;
    }

    @Override
    public String L6() {
        return serviceQuoteId;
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
        this.vehicleId = make;
    }

    @Override
    public String b() {
        return vehicleId;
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

    /*
     * The service quote under the names its screens read. The stored fields hold, in declaration
     * order, the quote's serviceQuoteId, vehicleId, quote number, total cost, labour (work) header,
     * body and cost, parts header, body and cost, optional (other) header and body, service
     * description, service location, discount and notification data; timestamp is when the quote
     * was made, and vehicleActive, registered, hasInsurance and leased say whether it has been
     * seen, accepted (booked), completed and needs a refresh.
     */

    public String getId() { return serviceQuoteId; }

    public String getVehicleId() { return vehicleId; }

    public Date getQuoteDate() { return timestamp; }

    public String getTitle() { return region; }

    public String getPrice() { return year; }

    public String getTotal() { return year; }

    public String getLabourHeader() { return color; }

    public String getLabourContent() { return engine; }

    public String getLabourPrice() { return phone; }

    public String getPartsHeader() { return trim; }

    public String getPartsContent() { return transmission; }

    public String getPartsPrice() { return address; }

    public String getOptionalHeader() { return fuelType; }

    public String getOptionalContent() { return owner; }

    /** The optional items, shown only when the quote has any. */
    public String getOptionalItems() { return owner; }

    public String getDiscount() { return city; }

    /** Whether the quote has been accepted for booking. */
    public Boolean isBooked() { return registered; }

    /** A quote the user has not looked at yet counts towards the car-health alerts. */
    public Boolean needsAttention() { return !Boolean.TRUE.equals(vehicleActive); }
}
