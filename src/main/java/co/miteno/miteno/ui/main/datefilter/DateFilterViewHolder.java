/*
 * A RecyclerView row for a single date filter option. It binds its label with ButterKnife and
 * reports clicks to a DateFilterListener by position. bind picks the label text from the item's
 * type.
 */
package co.miteno.miteno.ui.main.datefilter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;

public class DateFilterViewHolder extends RecyclerView.ViewHolder {

    TextView mTextLabel;

    public DateFilterViewHolder(View view, final DateFilterListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        // The position is read when the click happens, so it reflects the adapter at that moment.
        // getAdapterPosition returns RecyclerView.NO_POSITION if the holder has no current adapter
        // position.
        view.setOnClickListener(clickView -> listener.onFilterSelected(getAdapterPosition()));
    }

    /**
     * Types 0, 1 and 3 use fixed string resources, while type 2 shows the item's own label. Any
     * other type leaves the text the recycled view already had.
     */
    private void setLabel(DateFilterItem item) {
        // type 2 carries its own label text, the others use fixed strings
        switch (item.type) {
            case 0:
                mTextLabel.setText(R.string.date_filter_this_week);
                break;
            case 1:
                mTextLabel.setText(R.string.date_filter_last_week);
                break;
            case 2:
                mTextLabel.setText(item.label);
                break;
            case 3:
                mTextLabel.setText(R.string.date_filter_custom);
        }
    }

    public void bind(DateFilterItem item) {
        setLabel(item);
    }
}
