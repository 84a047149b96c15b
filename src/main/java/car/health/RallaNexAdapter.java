/*
 * Turns a list of ItemWrapper rows into RecyclerView views. getItemViewType maps each row's index
 * to a view type, and onCreateViewHolder builds the holder and layout for that type.
 * onBindViewHolder then casts the row's value to the type that holder expects. Position 0 is
 * always treated as the Compose header, and its index selections are passed on to the shared
 * listener. setItems replaces the single backing list.
 */
package car.health;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import rallanex.header.RallaNexHeaderModel;

import kotlin.Unit;

import databinding.CardItemBinding;

import app.vehicle3.VehicleProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import roadside.ui.RoadsideBannerViewHolder;

/**
 * Renders the rows built by RallaNexPresenter. Each row's index field chooses the view type, and
 * the view type chooses the holder and layout.
 */
public class RallaNexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RallaNexItemListener listener;
    /**
     * Starts empty so getItemCount and getItemViewType work before the first setItems call.
     */
    private List<ItemWrapper> items = Collections.emptyList();



    public RallaNexAdapter(RallaNexItemListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Returns Kotlin's Unit so it can serve as the Unit-returning callback given to
     * OdometerViewHolder. It only forwards the selected index to the listener.
     */
    private Unit notifyOdometer(Integer index) {
        listener.onTrackerIndexSelected(index);
        return Unit.INSTANCE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The header gets a Compose-backed holder built on a fresh ComposeView instead of an
        // inflated layout.
        if (viewType == 0) {
            return new OdometerViewHolder(index -> notifyOdometer(index), new ComposeView(parent.getContext()));
        }

        // Odometer, subscription and engine rows share one static layout and holder;
        // onBindViewHolder supplies their icon and title.
        if (viewType == 1 || viewType == 6 || viewType == 7) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_health_static, parent, false);
            return new RallaNexItemViewHolder(view, listener);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_health_tracker, parent, false);
            return new TrackerViewHolder(view, listener);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_health_quote, parent, false);
            return new ServiceQuoteViewHolder(view, listener);
        } else if (viewType == 5) {
            // Only the roadside banner uses data binding, so its holder receives the binding
            // rather than a plain view.
            CardItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_roadside_assist_banner, parent, false);

            return new RoadsideBannerViewHolder(binding, listener);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_health_rego_tracker, parent, false);
            return new RallaNexTrackerViewHolder(view, listener);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Header holders release their Compose composition when recycled; other holders keep the
        // default behaviour.
        if (holder instanceof OdometerViewHolder) {
            ((OdometerViewHolder) holder).getComposeView().disposeComposition();
        } else {
            super.onViewRecycled(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // header view
        if (position == 0) {
            // Position 0 is the header whatever its index says, so the list must always start with
            // the header row.
            return 0;
        }

        // Row index and view type are different numbers: index 4 (service quote) maps to type 3,
        // and index 3 (registration group) maps to type 4. Any other index, including 2, becomes a
        // single tracker row.
        if (items.get(position).index == 4) {
            return 3;
        }

        if (items.get(position).index == 1) {
            return 1;
        }

        if (items.get(position).index == 6) {
            return 6;
        }

        if (items.get(position).index == 7) {
            return 7;
        }

        if (items.get(position).index == 3) {
            return 4;
        }

        if (items.get(position).index == 5) {
            return 5;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type instead of recomputing it. Each case casts value to
        // what the presenter stores for that row kind, so a mismatched value fails with
        // ClassCastException.
        switch (holder.getItemViewType()) {
            case 0: {
                ((OdometerViewHolder) holder).bind((RallaNexHeaderModel) this.items.get(position).value);
                break;
            }
            case 1:
                ((RallaNexItemViewHolder) holder).bind(R.drawable.ic_gauge, "Odometer", (String) this.items.get(position).value);
                break;
            case 6:
                ((RallaNexItemViewHolder) holder).bind(R.drawable.ic_star_circle, "Roadside Assist", (String) this.items.get(position).value);
                break;
            case 7:
                ((RallaNexItemViewHolder) holder).bind(R.drawable.ic_carengine_x60, "Engine", (String) this.items.get(position).value);
                break;
            case 2: {
                TrackerItem tracker = (TrackerItem) this.items.get(position).value;
                ((TrackerViewHolder) holder).bind(tracker);
                break;
            }
            case 3:
                VehicleProfile serviceQuote = (VehicleProfile) this.items.get(position).value;
                ((ServiceQuoteViewHolder) holder).bind(serviceQuote);
                break;
            case 5: {
                String vehicleId = (String) this.items.get(position).value;
                ((RoadsideBannerViewHolder) holder).setVehicleId(vehicleId);
                break;
            }
            // case 4 - RallaNexTrackerViewHolder
            default:
                // The registration group's value is the whole list of tracker items bound by one
                // holder.
                final ArrayList<TrackerItem> tracker = (ArrayList<TrackerItem>) this.items.get(position).value;
                ((RallaNexTrackerViewHolder) holder).bindItems(tracker);
        }
    }

    public List<ItemWrapper> getItems() {
        return items;
    }

    /**
     * Keeps the given list as is and does not notify the RecyclerView; getItemCount treats a null
     * list as empty.
     */
    public void setItems(List<ItemWrapper> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }
}
