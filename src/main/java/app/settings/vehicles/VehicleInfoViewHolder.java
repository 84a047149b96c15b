/*
 * Holds the top row of the vehicle settings list, where the adapter uses it at position 0 only. It
 * passes the bound vehicle to the VehicleInfoView found in its layout, which does the rendering.
 */
package app.settings.vehicles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.VehicleInfoView;

import app.vehicle3.Vehicle2;

public class VehicleInfoViewHolder extends RecyclerView.ViewHolder {

    private VehicleInfoView infoView;

    public VehicleInfoViewHolder(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    private void findViews(View itemView) {
        infoView = itemView.findViewById(R.id.vehicleInfoView);
    }

    public void bind(Vehicle2 vehicle) {
        infoView.setInfo(vehicle);
    }
}
