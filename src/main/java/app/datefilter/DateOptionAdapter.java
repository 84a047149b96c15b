/*
 * Binds the presenter's list of date options to RecyclerView rows, one row per option in list
 * order. Each row is inflated from item_date_filter and given the same OptionClickListener, so a
 * tapped row reports its position, which indexes that same list.
 */
package app.datefilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import java.util.List;

public class DateOptionAdapter extends RecyclerView.Adapter<DateOptionViewHolder> {

    private final List<DateOption> options;
    private final OptionClickListener listener;

    public DateOptionAdapter(List<DateOption> options, OptionClickListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public DateOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_date_filter, parent, false);

        return new DateOptionViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(DateOptionViewHolder holder, int position) {
        holder.bind(options.get(position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
