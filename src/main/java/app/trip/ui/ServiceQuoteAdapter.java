/*
 * RecyclerView adapter that shows ListItem entries and picks the row layout by position: position
 * 0 is a service header and every later position a quote row. Each row's item is cast to
 * VehicleProfile and bound to the matching holder, and both holders share the adapter's
 * QuoteListener. setItems only swaps the list reference and does not notify the RecyclerView.
 */
package app.trip.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.vehicle3.VehicleProfile;

import co.miteno.miteno.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceQuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final QuoteListener listener;

    private List<ListItem> items = Collections.emptyList();

    public ServiceQuoteAdapter(QuoteListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_quote, parent, false);
            return new QuoteHolder(row, listener);
        } else if (viewType == 0) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_header, parent, false);
            return new ServiceHeaderHolder(row, listener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            VehicleProfile item = (VehicleProfile) items.get(position).item;
            ((QuoteHolder) holder).bindQuote(item);
        } else if (holder.getItemViewType() == 0) {
            VehicleProfile item = (VehicleProfile) items.get(position).item;
            ((ServiceHeaderHolder) holder).bindQuote(item);
        }
    }

    public void setItems(ArrayList<ListItem> quotes) {
        this.items = quotes;
    }

    @Override
    public int getItemCount() {
        // A null list passed to setItems counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from position, not from ListItem.viewType, so a list whose first entry is
        // a quote still draws it as a header.
        if (position == 0) return 0;
        return 1;
    }
}
