/*
 * Mutable state of one edit row: its field, its label, optional spinner options with the chosen
 * index, and the text value that row holders write and the presenter reads.
 */
package app.callbacks2;

import java.util.List;

import app.ble.device.VehicleData.VehicleField;

public class FieldState {
    VehicleField field;
    String label;
    List<String> options;
    int selectedIndex;
    String value;

    public FieldState(VehicleField field, String label) {
        this.field = field;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
