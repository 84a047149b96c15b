/*
 * Defines a Realm-stored customer record with a label, a code, an active flag and three Realm
 * lists of vehicles. addToCategory, getCategoryList and removeFromCategory each pick one of the
 * lists by TagType, and the three methods share the same type-to-list mapping. The constructor
 * creates all three lists, so those methods have lists to work on for a freshly built object.
 * equals and hashCode go by the code alone and ignore case, so customers with codes "Home" and
 * "HOME" count as the same.
 */
package app.vehicle3;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.app_vehicle3_CustomerRealmProxyInterface;
import io.realm.annotations.RealmField;

import java.util.Objects;

@Deprecated
public class Customer extends RealmObject implements app_vehicle3_CustomerRealmProxyInterface {

    /**
     * Two non-null codes are compared ignoring case, so "abc" equals "ABC". If either code is
     * null, the customers are equal only when both codes are null. A null argument or a
     * non-Customer argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof  Customer) {
            final Customer v = (Customer)o;
            if(v.realmGet$code() != null && realmGet$code() != null ) {
                return v.realmGet$code().equalsIgnoreCase(realmGet$code());
            } else {
                return Objects.equals(v.realmGet$code(), realmGet$code());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds case the same way equalsIgnoreCase does, so equal codes give equal hashes.
        final String c = realmGet$code();
        // A null code hashes to 0, which keeps hashCode in step with equals treating two null
        // codes as equal.
        if(c == null) {
            return 0;
        }
        int h = 0;
        for(int i = 0; i < c.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(c.charAt(i)));
        }
        return h;
    }

    private String label;
    /**
     * The code is persisted under the stored name "tag", so queries must use that name, not
     * "code".
     */
    @RealmField("tag")
    private String code;
    // Stored under the name the filter queries use (RealmRepository, TrendsPresenter).
    @RealmField("isFilterEnable")
    private Boolean active;
    /**
     * These lists are filled in by the constructor and reached through the realmGet$ accessors in
     * the category methods below.
     */
    private RealmList<Vehicle> generalContacts, clientContacts, purposeContacts;

    /**
     * The contains check keeps each vehicle at most once per list, so adding the same vehicle
     * twice under one type leaves a single entry. The TagType-to-list mapping here matches
     * getCategoryList and removeFromCategory, so a vehicle added under a type is found and removed
     * under that same type.
     */
    public void addToCategory(Vehicle vehicle, TagType type) {
        switch (type) {
            case GENERAL: {
                if(!realmGet$generalContacts().contains(vehicle)) {
                    realmGet$generalContacts().add(vehicle);
                }
            } break;
            case BUSINESS_CLIENT: {
                if(!realmGet$purposeContacts().contains(vehicle)) {
                    realmGet$purposeContacts().add(vehicle);
                }
            } break;
            case BUSINESS_PURPOSE: {
                if(!realmGet$clientContacts().contains(vehicle)) {
                    realmGet$clientContacts().add(vehicle);
                }
            } break;
        }
    }

    /**
     * Returns the live stored list for the type, not a copy, so changes made to it change the
     * customer.
     */
    public RealmList<Vehicle> getCategoryList(TagType type) {
        RealmList<Vehicle> vehicles = null;
        switch (type) {
            case GENERAL: {
                vehicles = realmGet$generalContacts();
            } break;
            case BUSINESS_CLIENT: {
                vehicles = realmGet$purposeContacts();
            } break;
            case BUSINESS_PURPOSE: {
                vehicles = realmGet$clientContacts();
            } break;
        }

        return vehicles;
    }

    /**
     * Removes one matching entry from the list chosen by the same mapping as addToCategory. It
     * does nothing if the vehicle is not in that list.
     */
    public void removeFromCategory(Vehicle vehicle, TagType type) {
        switch (type) {
            case GENERAL: {
                realmGet$generalContacts().remove(vehicle);
            } break;
            case BUSINESS_CLIENT: {
                realmGet$purposeContacts().remove(vehicle);
            } break;
            case BUSINESS_PURPOSE: {
                realmGet$clientContacts().remove(vehicle);
            } break;
        }
    }

    /**
     * Creates the three lists up front, so the category methods never call contains, add or remove
     * on a null list of a newly built object.
     */
    public Customer() {
        realmSet$generalContacts(new RealmList<Vehicle>());
        realmSet$clientContacts(new RealmList<Vehicle>());
        realmSet$purposeContacts(new RealmList<Vehicle>());
    }

    @Override
    public void realmSet$clientContacts(RealmList clientContacts) {
        this.clientContacts = clientContacts;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public Boolean realmGet$active() {
        return active;
    }

    @Override
    public void realmSet$generalContacts(RealmList generalContacts) {
        this.generalContacts = generalContacts;
    }

    @Override
    public RealmList realmGet$generalContacts() {
        return generalContacts;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    public String getCode() {
        return realmGet$code();
    }

    @Override
    public void realmSet$active(Boolean active) {
        this.active = active;
    }

    @Override
    public RealmList realmGet$clientContacts() {
        return clientContacts;
    }

    @Override
    public void realmSet$purposeContacts(RealmList purposeContacts) {
        this.purposeContacts = purposeContacts;
    }

    public String getLabel() {
        return realmGet$label();
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    @Override
    public RealmList realmGet$purposeContacts() {
        return purposeContacts;
    }

    @Override
    public String realmGet$code() {
        return  code;
    }
}
