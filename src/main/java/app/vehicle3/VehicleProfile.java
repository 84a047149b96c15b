/*
 * Persists one service quote in Realm, in fields whose names do not match the values they hold.
 * The realmGet$/realmSet$ methods read and write the fields by their declared names, and the
 * getters at the end map each quote value to the field that holds it. updateEnabled flips
 * vehicleActive inside a transaction of the shared RealmRepository realm, and needsAttention turns
 * that same flag into the alert signal.
 */
package app.vehicle3;

import app.datastore2.RealmRepository;
import io.realm.RealmObject;
import io.realm.app_vehicle3_VehicleProfileRealmProxyInterface;

import java.util.Date;

public class VehicleProfile extends RealmObject implements app_vehicle3_VehicleProfileRealmProxyInterface {

    /**
     * Go by the quote getters below to see which quote value each of these fields carries; for
     * example getTitle reads region and getDiscount reads city.
     */
    public String serviceQuoteId, vehicleId, plateNumber, year, color, engine, trim, transmission, fuelType;
    public Date timestamp;
    public String owner, phone, region, country, city, address, zip;
    /**
     * vehicleActive is the seen flag: needsAttention reads it and updateEnabled writes it.
     */
    public Boolean vehicleActive;
    public Boolean registered, hasInsurance, leased;

    /**
     * Opens and commits its own transaction, so it must not be called while a transaction is
     * already open on that realm.
     */
    public void updateEnabled(boolean enabled) {
        RealmRepository.getInstance().realm.beginTransaction();
        realmSet$vehicleActive(enabled);
        RealmRepository.getInstance().realm.commitTransaction();
    }

    @Override
    public Boolean realmGet$vehicleActive() {
        return vehicleActive;
    }

    public VehicleProfile() {
    }

    @Override
    public void realmSet$year(String year) {
        this.year = year;
    }

    @Override
    public String realmGet$year() {
        return year;
    }

    /**
     * Writes serviceQuoteId, which getId returns, despite its parameter name.
     */
    @Override
    public void realmSet$serviceQuoteId(String vehicleModel) {
        this.serviceQuoteId = vehicleModel;
    }

    /**
     * Writes timestamp, which getQuoteDate returns as the quote date.
     */
    @Override
    public void realmSet$timestamp(Date purchaseDate) {
        this.timestamp = purchaseDate;
    }

    @Override
    public Date realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$serviceQuoteId() {
        return serviceQuoteId;
    }

    @Override
    public void realmSet$owner(String owner) {
        this.owner = owner;
    }

    @Override
    public String realmGet$owner() {
        return owner;
    }

    @Override
    public void realmSet$engine(String engine) {
        this.engine = engine;
    }

    @Override
    public String realmGet$engine() {
        return engine;
    }

    @Override
    public void realmSet$trim(String trim) {
        this.trim = trim;
    }

    @Override
    public String realmGet$trim() {
        return trim;
    }

    @Override
    public void realmSet$transmission(String transmission) {
        this.transmission = transmission;
    }

    @Override
    public String realmGet$transmission() {
        return transmission;
    }

    @Override
    public void realmSet$fuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    @Override
    public String realmGet$fuelType() {
        return fuelType;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    /**
     * Writes vehicleId, which getVehicleId returns, despite its parameter name.
     */
    @Override
    public void realmSet$vehicleId(String make) {
        this.vehicleId = make;
    }

    @Override
    public String realmGet$vehicleId() {
        return vehicleId;
    }

    @Override
    public void realmSet$plateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    @Override
    public String realmGet$plateNumber() {
        return plateNumber;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$zip(String zip) {
        this.zip = zip;
    }

    @Override
    public void realmSet$registered(Boolean registered) {
        this.registered = registered;
    }

    @Override
    public Boolean realmGet$registered() {
        return registered;
    }

    @Override
    public Boolean realmGet$hasInsurance() {
        return hasInsurance;
    }

    @Override
    public void realmSet$hasInsurance(Boolean hasInsurance) {
        this.hasInsurance = hasInsurance;
    }

    @Override
    public Boolean realmGet$leased() {
        return leased;
    }

    @Override
    public void realmSet$leased(Boolean leased) {
        this.leased = leased;
    }

    @Override
    public String realmGet$zip() {
        return zip;
    }

    /**
     * Writes the field read by realmGet$vehicleActive. updateEnabled wraps this call in a transaction.
     */
    @Override
    public void realmSet$vehicleActive(Boolean vehicleActive) {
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

    /**
     * The quote getters read the fields directly and may return null for any field not yet set.
     */
    public String getVehicleId() { return vehicleId; }

    public Date getQuoteDate() { return timestamp; }

    public String getTitle() { return region; }

    /**
     * getPrice and getTotal both read year, so they always return the same value.
     */
    public String getPrice() { return year; }

    public String getTotal() { return year; }

    public String getLabourHeader() { return color; }

    public String getLabourContent() { return engine; }

    /**
     * The labour price is kept in phone and the parts price in address.
     */
    public String getLabourPrice() { return phone; }

    public String getPartsHeader() { return trim; }

    public String getPartsContent() { return transmission; }

    public String getPartsPrice() { return address; }

    public String getOptionalHeader() { return fuelType; }

    /**
     * getOptionalContent and getOptionalItems both read owner, so they always agree.
     */
    public String getOptionalContent() { return owner; }

    /** The optional items, shown only when the quote has any. */
    public String getOptionalItems() { return owner; }

    /**
     * Returns the discount held in city. The Boolean getters below read registered and
     * vehicleActive: isBooked returns registered as stored and may be null, while needsAttention
     * is true when vehicleActive is null or false.
     */
    public String getDiscount() { return city; }

    /** Whether the quote has been accepted for booking. */
    public Boolean isBooked() { return registered; }

    /** A quote the user has not looked at yet counts towards the car-health alerts. */
    public Boolean needsAttention() { return !Boolean.TRUE.equals(vehicleActive); }
}
