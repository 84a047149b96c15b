/*
 * Shows a choice list in a RecyclerView row. bind builds a SettingsSpinnerAdapter from the item's
 * label and options, selects item.selected, and installs a SpinnerItemSelectedListener. That
 * listener gets both this holder and the item, so it can reach the holder's callback.
 */
package co.miteno.miteno.ui.edit_vehicle;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.view.SettingsSpinnerAdapter;

public class EditVehicleSpinnerViewHolder extends RecyclerView.ViewHolder {
    Spinner mSpinner;
    final VehicleEditListener callback;
    private final Context context;

    public EditVehicleSpinnerViewHolder(View view, VehicleEditListener listener) {
        super(view);
        this.callback = listener;
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    public void bind(final EditVehicleItem item) {
        // A new adapter is built on every bind, so a recycled row always shows the options of the
        // item it now holds.
        final ArrayAdapter<String> adapter = new SettingsSpinnerAdapter(context, R.layout.item_spinner_settings, item.label, item.options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        // item.selected is an index into item.options, and passing false skips the selection
        // animation.
        mSpinner.setSelection(item.selected, false);
        mSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, item));
    }
}
