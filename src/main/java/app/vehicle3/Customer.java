package app.vehicle3;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.v2_2;
import io.realm.annotations.RealmField;

import java.util.Objects;

/**
 * Equality goes by code alone, not by label or contact lists.
 */
@Deprecated
public class Customer extends RealmObject implements v2_2 {

    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof  Customer) {
            final Customer v = (Customer)o;
            // Codes match case-insensitively when both are set. Two null codes are equal, and a
            // null code never equals a set one.
            if(v.f1() != null && f1() != null ) {
                return v.f1().equalsIgnoreCase(f1());
            } else {
                return Objects.equals(v.f1(), f1());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds case the same way equalsIgnoreCase does, so equal codes give equal hashes.
        final String c = f1();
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
    @RealmField("tag")
    private String code;
    // Stored under the name the filter queries use (RealmRepository, TrendsPresenter).
    @RealmField("isFilterEnable")
    private Boolean active;
    private RealmList<Vehicle> generalContacts, clientContacts, purposeContacts;

    /**
     * Each branch adds only when contains finds no equal vehicle, so repeated calls do not
     * duplicate an entry. Any other type does nothing.
     */
    public void addToCategory(Vehicle vehicle, TagType type) {
        switch (type) {
            case GENERAL: {
                if(!a5().contains(vehicle)) {
                    a5().add(vehicle);
                }
            } break;
            case BUSINESS_CLIENT: {
                if(!t7().contains(vehicle)) {
                    t7().add(vehicle);
                }
            } break;
            case BUSINESS_PURPOSE: {
                if(!e4().contains(vehicle)) {
                    e4().add(vehicle);
                }
            } break;
        }
    }

    /**
     * Returns null for any type other than the three handled.
     */
    public RealmList<Vehicle> getCategoryList(TagType type) {
        RealmList<Vehicle> vehicles = null;
        switch (type) {
            case GENERAL: {
                vehicles = a5();
            } break;
            case BUSINESS_CLIENT: {
                vehicles = t7();
            } break;
            case BUSINESS_PURPOSE: {
                vehicles = e4();
            } break;
        }

        return vehicles;
    }

    /**
     * Removes the first equal vehicle. An absent vehicle or an unhandled type changes nothing.
     */
    public void removeFromCategory(Vehicle vehicle, TagType type) {
        switch (type) {
            case GENERAL: {
                a5().remove(vehicle);
            } break;
            case BUSINESS_CLIENT: {
                t7().remove(vehicle);
            } break;
            case BUSINESS_PURPOSE: {
                e4().remove(vehicle);
            } break;
        }
    }

    public Customer() {
        // All three lists start empty, so the category methods never see null on a new instance.
        P7(new RealmList<Vehicle>());
        D0(new RealmList<Vehicle>());
        e0(new RealmList<Vehicle>());
    }

    @Override
    public void D0(RealmList clientContacts) {
        this.clientContacts = clientContacts;
    }

    @Override
    public void L8(String code) {
        this.code = code;
    }

    @Override
    public Boolean P6() {
        return active;
    }

    @Override
    public void P7(RealmList generalContacts) {
        this.generalContacts = generalContacts;
    }

    @Override
    public RealmList a5() {
        return generalContacts;
    }

    @Override
    public String e() {
        return label;
    }

    @Override
    public void f(String label) {
        this.label = label;
    }

    public String getCode() {
        return f1();
    }

    @Override
    public void o9(Boolean active) {
        this.active = active;
    }

    @Override
    public RealmList e4() {
        return clientContacts;
    }

    @Override
    public void e0(RealmList purposeContacts) {
        this.purposeContacts = purposeContacts;
    }

    public String getLabel() {
        return e();
    }

    public void setLabel(String label) {
        f(label);
    }

    public void setCode(String code) {
        L8(code);
    }

    @Override
    public RealmList t7() {
        return purposeContacts;
    }

    @Override
    public String f1() {
        return  code;
    }
}
