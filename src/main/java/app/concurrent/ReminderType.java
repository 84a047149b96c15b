/*
 * Reminder categories, each shown as a fixed English label and parsed back from that label.
 */
package app.concurrent;

public enum ReminderType {
    service("Service"),
    insurance("Insurance"),
    tyrePressure("Tyre pressure"),
    tyreRotation("Tyre rotation"),
    tyreCondition("Tyre condition"),
    registration("Registration"),
    roadWorthinessCheck("Road worthiness check"),
    ctpInsurance("CTP Insurance"),
    other("Other");

    /**
     * Literal text rather than a resource id, so toString output is not localized.
     */
    private final String label; // NOT @StringRes

    ReminderType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * Matching is exact and case-sensitive. Any other label, including "Other", maps to other, and
     * a null label throws from the switch.
     */
    public static ReminderType fromLabel(String label) {
        switch (label) {
            case "Service": return service;
            case "Insurance": return insurance;
            case "Tyre pressure": return tyrePressure;
            case "Tyre rotation": return tyreRotation;
            case "Tyre condition": return tyreCondition;
            case "Registration": return registration;
            case "Road worthiness check": return roadWorthinessCheck;
            case "CTP Insurance": return ctpInsurance;
            default: return other;
        }
    }
}
