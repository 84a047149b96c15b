/*
 * Shows one FieldState as a spinner row in a RecyclerView. bind builds an adapter from the state's
 * label and options, restores the saved selection, and writes each new pick back into the same
 * state object. A pick on the make field is also passed to the TextCallback, so the screen can
 * react to a change of make.
 */
package app.callbacks2;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.ble.device.VehicleData;

import app.concurrent.LogEntry;
import app.concurrent.LogReporter;

import co.miteno.miteno.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import co.miteno.miteno.utils.view.SettingsSpinnerAdapter;
import app.widget.SpinnerItemListener;

public class EditSpinnerViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final TextCallback listener;
    private Spinner spinner;

    public EditSpinnerViewHolder(View itemView, TextCallback listener) {
        super(itemView);
        this.listener = listener;
        bindViews(itemView);
        context = itemView.getContext();
    }

    public void bind(FieldState f) {
        SettingsSpinnerAdapter adapter = new SettingsSpinnerAdapter(context,
                R.layout.item_spinner_settings,
                f.label,
                f.options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        // Passing false asks for no selection animation; selectedIndex must lie within the options
        // of the bound state.
        spinner.setSelection(f.selectedIndex, false);
        spinner.setOnItemSelectedListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A position beyond the list size is logged, with the field details, to the log
                // service and to Crashlytics, and the pick is dropped, leaving the state as it
                // was.
                if (f.options.size() < position) {
                    // Crashlytics
                    String message = "IndexOutOfBoundsException EditVehicleSpinnerViewHolder"
                            + " size: " + f.options.size()
                            + ", position: " + position
                            + ", label: " + f.label
                            + ", field: " + f.field;
                    LogReporter.getInstance().post(LogEntry.forAndroid(message, "info", "ERROR"));
                    FirebaseCrashlytics.getInstance().recordException(new Exception(message));
                    return;
                }
                // Both the index and the text are stored, so a recycled row can restore the index
                // and the presenter can read the value.
                f.selectedIndex = position;
                f.value = f.options.get(position);
                // Only a change of make is forwarded, carrying the chosen option text.
                if (f.field == VehicleData.VehicleField.make) {
                    listener.onTextEntered(f.options.get(position));
                }
            }
        });
    }

    private void bindViews(View v) {
        spinner = v.findViewById(R.id.spinner);
    }

}
