/*
 * Drives one row of a vehicles list. Its label and click action depend on which method is called:
 * a vehicle's name, an add row, an edit button or a set-up button. Each holder is built with
 * either VehicleActions or a VehicleEditListener, and only methods that match the one given attach
 * a click listener.
 */
package co.miteno.miteno.ui.vehicles;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.data.model.Vehicle;
import co.miteno.miteno.ui.edit_vehicle.VehicleEditListener;

public class VehiclesViewHolder extends RecyclerView.ViewHolder {
    TextView mTextLabel;
    private VehicleActions actions;
    private VehicleEditListener editor;

    public VehiclesViewHolder(View itemView, VehicleActions actions) {
        super(itemView);
        this.actions = actions;
        ButterKnife.bind(this, itemView);
    }

    public VehiclesViewHolder(View itemView, VehicleEditListener editor) {
        super(itemView);
        this.editor = editor;
        ButterKnife.bind(this, itemView);
    }

    public void setLabel(int resId) {
        mTextLabel.setText(resId);
        // When the matching callback is null no listener is set, so a recycled item view keeps any
        // listener from its earlier use.
        if (editor != null) {
            itemView.setOnClickListener(v -> editor.onAddVehicle());
        }
    }

    public void showEditButton() {
        mTextLabel.setText(R.string.settings_vehicles_edit_car);
        if (actions != null) {
            itemView.setOnClickListener(v -> actions.onEditVehicle());
        }
    }

    public void showSetupButton() {
        mTextLabel.setText(R.string.settings_vehicles_set_up_new_car);
        if (actions != null) {
            itemView.setOnClickListener(v -> actions.onSetupVehicle());
        }
    }

    public void bind(Vehicle vehicle) {
        // The vehicle must be non-null. An empty name falls back to make and model, so make "Ford"
        // and model "Focus" show "Ford Focus".
        mTextLabel.setText(TextUtils.isEmpty(vehicle.getName())
                ? String.format("%s %s", vehicle.getMake(), vehicle.getModel()) : vehicle.getName());
        if (actions != null) {
            itemView.setOnClickListener(v -> actions.onSelectVehicle(vehicle));
        }
    }
}
