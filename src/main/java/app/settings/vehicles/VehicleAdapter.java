/*
 * Feeds a RecyclerView for the vehicle settings screen: four fixed rows built around one current
 * vehicle, then one row per vehicle from the list, which the constructor sorts with
 * sortVehiclesByFlag. getItemViewType maps positions to three view types, onCreateViewHolder
 * inflates one layout per type, and onBindViewHolder chooses the bind call by type and position.
 */
package app.settings.vehicles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleExtensionsKt;

import java.util.List;

// Rows: 0 vehicle info, 1 edit, 2 set up new vehicle, 3 label, 4+ vehicles.
public class VehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Vehicle2 vehicle;
    private final VehicleActionListener listener;
    private final List<Vehicle2> vehicles;

    public VehicleAdapter(Vehicle2 vehicle,
                          List<Vehicle2> vehicles,
                          VehicleActionListener listener) {
        this.vehicle = vehicle;
        this.vehicles = VehicleExtensionsKt.sortVehiclesByFlag(vehicles);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the info row and 1 the label row; type 2 rows get the settings layout wired to
        // the VehicleActionListener.
        if(viewType == 0) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_vehicles_info, parent, false);
            return new VehicleInfoViewHolder(view);
        } else if(viewType == 1) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_vehicles_label, parent, false);
            return new LabelViewHolder(view);
        }
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_settings, parent, false);
        return new SettingsItemViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Positions 1 and 2 also have type 2, so they are matched by position before the vehicle
        // branch. Position p from 4 on shows vehicles.get(p - 4), e.g. position 5 shows the second
        // vehicle. Position 3 matches no branch.
        if(viewType == 0) {
            ((VehicleInfoViewHolder)holder).bind(vehicle);
        } else if(position == 1) {
            ((SettingsItemViewHolder)holder).bindEditItem(vehicle);
        } else if(position == 2) {
            ((SettingsItemViewHolder)holder).bindSetUpNewVehicleItem();
        } else if(viewType == 2) {
            ((SettingsItemViewHolder)holder).bindVehicleItem(vehicles.get(position - 4));
        }
    }

    @Override
    public int getItemCount() {
        // With three vehicles this gives 7; an empty list still gives four rows.
        return 4 + vehicles.size();
    }

    @Override
    public int getItemViewType(int position) {
        switch(position) {
            case 0:
                return 0;
            case 3:
                return 1;
            default:
                return 2;
        }
    }
}
