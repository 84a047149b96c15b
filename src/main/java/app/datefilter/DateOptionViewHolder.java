/*
 * Holds one date option row: it finds the label once, sets its text from the option's type on each
 * bind, and on a tap reports the row's adapter position to the OptionClickListener. The position,
 * not the option, is passed on, and the receiver looks the option up again by that index.
 */
package app.datefilter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

public class DateOptionViewHolder extends RecyclerView.ViewHolder {

    TextView label;

    public DateOptionViewHolder(View view, OptionClickListener listener) {
        super(view);
        findLabel(view);
        view.setOnClickListener((v) -> onItemClicked(listener, v));
    }

    // Option types 0-7 are the preset ranges, 8 is the custom range.
    private void bindOption(DateOption option) {
        // A type outside 0 to 8 leaves the label text unchanged, which on a recycled row is the
        // text of the option it showed before.
        switch (option.type) {
            case 0:
                label.setText(R.string.date_filter_this_week);
                break;
            case 1:
                label.setText(R.string.date_filter_last_week);
                break;
            case 2:
                label.setText(R.string.date_filter_this_month);
                break;
            case 3:
                label.setText(R.string.date_filter_last_month);
                break;
            case 4:
                label.setText(R.string.date_filter_this_year);
                break;
            case 5:
                label.setText(R.string.date_filter_last_year);
                break;
            case 6:
                label.setText(R.string.date_filter_this_financial_year);
                break;
            case 7:
                label.setText(R.string.date_filter_last_financial_year);
                break;
            case 8:
                label.setText(R.string.date_filter_custom);
                break;
        }
    }

    private void findLabel(View view) {
        label = view.findViewById(R.id.text_label);
    }

    private void onItemClicked(OptionClickListener listener, View v) {
        // The position is read at tap time rather than stored at bind, so it matches the row's
        // place in the adapter when clicked.
        listener.onOptionSelected(getAdapterPosition());
    }

    public void bind(DateOption option) {
        bindOption(option);
    }
}
