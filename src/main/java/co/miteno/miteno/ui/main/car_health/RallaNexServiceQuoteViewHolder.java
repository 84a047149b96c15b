/*
 * Shows one service quote row. setQuote stores the quote, toggles the unread notification and
 * makes a row tap report the quote as a booking. Clicks on the book text, wired by the binder,
 * report the same quote as an optional-parts click.
 */
package co.miteno.miteno.ui.main.car_health;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.model.service.ServiceQuote;

public class RallaNexServiceQuoteViewHolder extends RecyclerView.ViewHolder {

    View mNotification;
    TextView mBookService;

    private ServiceQuote quote;

    private RallaNexListener listener;

    public RallaNexServiceQuoteViewHolder(View itemView, RallaNexListener l) {
        super(itemView);
        listener = l;

        ButterKnife.bind(this, itemView);

    }

    public void optionalPartsClicked() {
        listener.onOptionalPartsClicked(quote);
    }
    public void setQuote(ServiceQuote quote) {
        this.quote = quote;
        // A null quote returns here and leaves the notification visibility and the row click
        // listener as they were.
        if (this.quote == null) {
            return;
        }
        else {
            if (this.quote.getSeen() != null) {
                if (this.quote.getSeen()) {
                    mNotification.setVisibility(View.GONE);
                } else {
                    mNotification.setVisibility(View.VISIBLE);
                }
            } else {
                mNotification.setVisibility(View.VISIBLE);
            }
        }
        itemView.setOnClickListener(v -> listener.onBookClicked(this.quote));
    }
}
