/*
 * Lays out the settings list as a connection row at position 0 and a brightness row at position 1,
 * followed by one text row per name in items. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the text and
 * connection rows. setConnectionState only stores the state, which the connection row reads on its
 * next bind.
 */
package co.miteno.miteno.ui.main.settings;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.miteno.miteno.R;
import co.miteno.miteno.services.BleService;
import co.miteno.miteno.utils.FeatureFlags;

import java.util.List;

public class SettingsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> items;
    private final SettingsCallback listener;
    private BleService.ConnectionState connectionState;

    int colorTextWarning ;
    int colorTextStrong ;

    public SettingsRecyclerViewAdapter(List<String> items, SettingsCallback listener) {
        this.items = items;
        this.listener = listener;
        this.connectionState = BleService.ConnectionState.Idle;
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the connection and brightness rows; for example, 12 names give 14
        // rows, positions 0 to 13.
        return items.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type codes come from getItemViewType: 0 is a text row, 1 the connection row, 2 the
        // brightness row, and 3 an empty row.
        if(viewType == 0) {
            View view  = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_settings, parent, false);
            return new SettingsItemViewHolder(view,listener);
        } else  if(viewType == 1){
            View view  = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_settings_connection, parent, false);
            return new SettingsConnViewHolder(view ,listener);

        } else if(viewType == 2) {
            View view  = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_settings_brightness, parent, false);
            return new SettingsBrightnessViewHolder(view );
        } else if(viewType == 3) {
            View view  = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_settings_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        else {
            return null;
        }

    }

    public void setConnectionState(BleService.ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    @Override
    public int getItemViewType(int position) {

        // This check runs before the others. When the feedback flag is off, position 10 becomes an
        // empty row, so its name from items is not shown.
        boolean sendAnonymous = position == 10 && !FeatureFlags.getInstance()
                .isEnabled(FeatureFlags.Experiment.RAY_FEEDBACK);
        if (sendAnonymous) {
            return 3;
        }
        if (position == 0){
            return 1;
        } else if (position == 1){
            return 2;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Text rows read items at position minus 2 to skip the two fixed rows; for example,
        // position 2 shows items.get(0). Brightness and empty holders get no data here.
        if (holder instanceof  SettingsItemViewHolder) {
            ((SettingsItemViewHolder) holder).bindItem(items.get(position-2), position);
        } else if(holder instanceof  SettingsConnViewHolder) {
            ((SettingsConnViewHolder) holder).setState(connectionState);

        }
    }


}
