/*
 * Shows an on/off vehicle setting in a RecyclerView row, stores its state in the item's value as
 * "1" or "0", and tells the VehicleEditListener which field type changed.
 */
package co.miteno.miteno.ui.edit_vehicle;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EditVehicleSwitchViewHolder extends RecyclerView.ViewHolder {
    Switch mSwitch;
    TextView mTextLabel;
    private final VehicleEditListener callback;
    private final Context context;

    public EditVehicleSwitchViewHolder(View view, VehicleEditListener listener) {
        super(view);
        this.callback = listener;
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    public void bind(final EditVehicleItem item) {
        // The type name is captured once here and reported on every toggle.
        final String type = item.type.name();
        mTextLabel.setText(item.label);
        // The listener is cleared before setChecked, so setting a recycled row's state neither
        // writes into the previously bound item nor fires onFieldChanged.
        mSwitch.setOnCheckedChangeListener(null);
        // item.value must parse as an integer, and any non-zero number such as "2" counts as on;
        // null or non-numeric text throws NumberFormatException.
        mSwitch.setChecked(Integer.valueOf(item.value) != 0);
        mSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            item.value = mSwitch.isChecked() ? "1" : "0";
            callback.onFieldChanged(type);
        });
    }
}
