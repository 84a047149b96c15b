/*
 * Supplies the trends spinner with one label row per tab name and reuses row views through a view
 * holder kept in each view's tag.
 */
package co.miteno.miteno.ui.main.trends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;

public class TrendsSpinnerAdapter extends ArrayAdapter<String> {

    public TrendsSpinnerAdapter(Context context, String[] items) {
        // This layout id is also ArrayAdapter's default drop-down resource, but showTabs replaces
        // it with the platform's drop-down item.
        super(context, R.layout.item_spinner_trends, items);
    }

    static class TrendsViewHolder {
        TextView mTextLabel;

        public TrendsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the closed spinner row goes through this method; drop-down rows come from
     * ArrayAdapter's own getDropDownView.
     */
    @Override
    public View getView(int position, View recycledView, ViewGroup parent) {
        View view;
        TrendsViewHolder viewHolder;
        if (recycledView == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_spinner_trends, parent, false);
            viewHolder = new TrendsViewHolder(view);
            // Keeping the holder in the tag lets a recycled view skip inflation and the
            // ButterKnife lookup.
            view.setTag(viewHolder);
        } else {
            viewHolder = (TrendsViewHolder) recycledView.getTag();
            view = recycledView;
        }

        String item = getItem(position);

        viewHolder.mTextLabel.setText(item);

        return view;
    }
}
