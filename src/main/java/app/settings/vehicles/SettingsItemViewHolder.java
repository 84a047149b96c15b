/*
 * Renders one text row of a settings list and turns taps on it into callbacks. Each constructor
 * stores one of two listeners and leaves the other null. Each bind sets the label, attaches a
 * click handler only if its own listener is present, and restyles the row. Vehicle, edit and
 * set-up rows report to the VehicleActionListener, while the label row reports a cancel to the
 * TextCallback.
 */
package app.settings.vehicles;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import app.vehicle3.Vehicle2;

import app.callbacks2.TextCallback;

public class SettingsItemViewHolder extends RecyclerView.ViewHolder {

    private VehicleActionListener listener;
    private TextCallback settingsListener;
    private View layoutRoot;
    private TextView label;

    /**
     * Only the TextCallback is set here, so among the binds only bindLabelItem makes the row
     * clickable.
     */
    public SettingsItemViewHolder(View v, TextCallback listener) {
        super(v);
        settingsListener = listener;
        findViews(v);
    }

    private void findViews(View v) {
        label = v.findViewById(R.id.text_label);
        layoutRoot = v.findViewById(R.id.layout_root);
    }

    /**
     * Every bind calls this, so a recycled row never keeps the inactive styling of an earlier
     * vehicle.
     */
    private void applyTheme(@ColorRes int textRes, @DrawableRes int background) {
        label.setTextColor(ContextCompat.getColor(label.getContext(), textRes));
        layoutRoot.setBackgroundResource(background);
    }

    public void bindVehicleItem(Vehicle2 vehicle) {
        String text = vehicle.getName();
        // isEmpty is true for null or empty names; then make and model are joined by a space, e.g.
        // make A and model B give A B.
        if(TextUtils.isEmpty(text)) {
            text = String.format("%s %s", vehicle.getMake(), vehicle.getModel());
        }
        label.setText(text);
        if (listener != null) {
            // The lambda captures the bound vehicle, so a tap reports the vehicle shown now.
            itemView.setOnClickListener(v -> onVehicleClicked(vehicle, v));
        }
        if(vehicle.isActiveOrDefault()) {
            applyTheme(R.color.APP_THEME_TEXT_STRONG, R.drawable.text_field_background);
        } else {
            applyTheme(R.color.APP_THEME_TEXT_STRONG_INACTIVE, R.drawable.text_field_background_inactive);
        }
    }

    public void bindEditItem(Vehicle2 vehicle) {
        label.setText(R.string.settings_vehicles_edit_car);
        if (listener != null) {
            itemView.setOnClickListener(v -> onVehicleEditClicked(vehicle, v));
        }
        applyTheme(R.color.APP_THEME_TEXT_STRONG, R.drawable.text_field_background);
    }

    public void bindLabelItem(@StringRes int title) {
        label.setText(title);
        if (settingsListener != null) {
            itemView.setOnClickListener(this::onSettingsClicked);
        }
        applyTheme(R.color.APP_THEME_TEXT_STRONG, R.drawable.text_field_background);
    }

    public void bindSetUpNewVehicleItem() {
        label.setText(R.string.settings_vehicles_set_up_new_car);
        if (listener != null) {
            itemView.setOnClickListener(this::onSetUpNewVehicleClicked);
        }
        applyTheme(R.color.APP_THEME_TEXT_STRONG, R.drawable.text_field_background);
    }

    /**
     * Only the VehicleActionListener is set here, so bindLabelItem leaves the row without a click
     * handler.
     */
    public SettingsItemViewHolder(View v, VehicleActionListener listener) {
        super(v);
        this.listener = listener;
        findViews(v);
    }

    private void onVehicleClicked(Vehicle2 vehicle, View v) {
        listener.onVehicleClick(vehicle);
    }

    private void onVehicleEditClicked(Vehicle2 vehicle, View v) {
        listener.onVehicleEdit(vehicle);
    }

    private void onSettingsClicked(View v) {
        settingsListener.onCancelled();
    }

    private void onSetUpNewVehicleClicked(View v) {
        listener.onSetUpNewVehicle();
    }

}
