/*
 * Feeds a list of FieldState rows to a RecyclerView and picks a row kind for each item from its
 * vehicle field: text box, spinner, number box, switch, or a plain settings item for a row with no
 * field. getItemViewType maps the field to a type code, and onCreateViewHolder and
 * onBindViewHolder use the same codes, so the three switches must stay in step. The list is shared
 * by reference with the code that built it, and row holders write edits straight into its
 * FieldState objects.
 */
package app.callbacks2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ble.device.VehicleData;

import app.settings.vehicles.SettingsItemViewHolder;

import co.miteno.miteno.R;

import java.util.List;
import java.util.ListIterator;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference and never changed by the adapter itself.
     */
    private final List<FieldState> items;
    private final TextCallback listener;

    public SettingsAdapter(List<FieldState> items, TextCallback listener) {
        this.items = items;
        this.listener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        // Type codes: 0 text, 1 spinner, 2 number, 3 settings item, 4 switch. Any other code falls
        // back to a spinner row.
        switch (viewType) {
            case 0: //edit text
                v = inflater.inflate(R.layout.item_settings_edit, parent, false);
                vh = new TextFieldViewHolder(v);
                break;
            case 1: //spinner text
                v = inflater.inflate(R.layout.item_settings_spinner, parent, false);
                vh = new EditSpinnerViewHolder(v, listener);
                break;
            case 2: //number edit
                v = inflater.inflate(R.layout.item_settings_number_edit, parent, false);
                vh = new NumberFieldViewHolder(v);
                break;
            case 3: // settings item
                v = inflater.inflate(R.layout.item_settings, parent, false);
                vh = new SettingsItemViewHolder(v, listener);
                break;
            case 4: // switch
                v = inflater.inflate(R.layout.item_settings_switch, parent, false);
                vh = new SwitchViewHolder(v, listener);
                break;
            default:  // spinner text
                v = inflater.inflate(R.layout.item_settings_spinner, parent, false);
                vh = new EditSpinnerViewHolder(v, listener);
        }
        return vh;
    }


    /**
     * Finds the first row whose field is model and asks the list to rebind only that row, so it
     * picks up fresh model options. It rebinds rather than scrolls, and does nothing if there is
     * no model row.
     */
    public void scrollToModel(){
        ListIterator<FieldState> it = items.listIterator();
        while (it.hasNext()) {
            int index = it.nextIndex();
            FieldState item = it.next();
            if (item.field == VehicleData.VehicleField.model) {
                notifyItemChanged(index);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row with no field is the settings item. Rego and nickname are text boxes, odometer is
        // a number box and fuel consumption estimation is a switch.
        int type = 0;
        if (items.get(position).field == null) {
            type = 3;
        }
        else {
            switch (items.get(position).field) {

                case rego:
                case nickname: type = 0;
                    break;
                case make:
                case model:
                case year:
                case fuelType:
                case fuelTrim:
                case transmission:
                case engineSize:
                case colour:
                // default shares the spinner case, so any field without its own case becomes a
                // spinner.
                default:
                    type = 1;
                    break;
                case odometer:
                    type = 2;
                    break;
                case fuelConsumptionEstimation:
                    type = 4;
                    break;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The casts hold because each holder was created by onCreateViewHolder for the same code
        // that getItemViewType returns.
        switch (h.getItemViewType()) {
            case 0:
                ((TextFieldViewHolder) h).bind(items.get(position));
                break;
            case 1:
                ((EditSpinnerViewHolder) h).bind(items.get(position));
                break;
            case 2:
                ((NumberFieldViewHolder) h).bind(items.get(position));
                break;
            case 3:
                ((SettingsItemViewHolder) h).bindLabelItem(R.string.settings_vehicles_redo_setup);
                break;
            case 4:
                ((SwitchViewHolder) h).bind(items.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
