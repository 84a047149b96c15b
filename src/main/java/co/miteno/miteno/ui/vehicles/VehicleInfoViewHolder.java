/*
 * Fills a vehicle details row from a Vehicle, hiding the name line when there is no name and
 * formatting the engine capacity and odometer for display. The constructor binds the views, which
 * bind needs. Bind also starts an odometer load through VehicleApi and passes this holder to an
 * OdometerListener.
 */
package co.miteno.miteno.ui.vehicles;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.api.VehicleApi;
import co.miteno.miteno.data.model.Vehicle;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.utils.DistanceFormatter;
import co.miteno.miteno.utils.UnitConverter;

public class VehicleInfoViewHolder extends RecyclerView.ViewHolder {

    TextView mTextName;
    TextView mTextMake;
    TextView mTextModel;
    TextView mTextYear;
    TextView mTextEngine;
    TextView mTextFuelType;
    TextView mTextTransmission;
    TextView mTextOdometer;

    /**
     * Filled by the binder from a string resource during construction; it is placed after the
     * capacity figure in the engine text.
     */
    String mEngineCapacityUnit;

    public VehicleInfoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(Vehicle vehicle) {
        if (vehicle != null && vehicle.getName() != null && !TextUtils.isEmpty(vehicle.getName())) {
            mTextName.setVisibility(View.VISIBLE);
            mTextName.setText(vehicle.getName());
        } else {
            mTextName.setVisibility(View.GONE);
        }
        // With a null vehicle only the name line changes, and the other views keep whatever text
        // they held before.
        if (vehicle != null) {
            mTextMake.setText(vehicle.getMake());
            mTextModel.setText(vehicle.getModel());
            mTextYear.setText(String.valueOf(vehicle.getYear()));
            int engineCapacity = vehicle.getEngineCapacity() != null ? vehicle.getEngineCapacity().intValue() : 0;
            // Capacity is divided by 1000 and shown with one decimal in the default locale. For
            // example, 1598 gives "1.6" followed by the unit, and a null capacity gives "0.0".
            mTextEngine.setText(String.format("%.1f %s", engineCapacity/(double)1000, mEngineCapacityUnit));
            mTextFuelType.setText(vehicle.getFuelType());
            mTextTransmission.setText(vehicle.getTransmission());
            // The cached odometer, if any, is shown at once. A fresh value is then requested,
            // with this holder given to OdometerListener.
            Double odometer = AppSession.getInstance().getOdometer(vehicle);
            // With no cached reading the not-set string is shown. Otherwise the value goes through
            // UnitConverter before it is formatted.
            if (odometer == null) {
                mTextOdometer.setText(R.string.value_not_set);
            } else {
                String formatted = DistanceFormatter.format(
                        Double.valueOf(UnitConverter.convert(odometer)));
                mTextOdometer.setText(formatted);
            }
            VehicleApi.getInstance().loadOdometer(vehicle.getId(),
                    new OdometerListener(this));
        }
    }
}
