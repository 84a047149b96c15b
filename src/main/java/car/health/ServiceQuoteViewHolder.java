/*
 * Shows one service-quote row whose notification icon reflects its booking state. Row taps and
 * book-text taps are reported, with the bound VehicleProfile, to a RallaNexItemListener.
 */
package car.health;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vehicle3.VehicleProfile;

import co.miteno.miteno.R;

public class ServiceQuoteViewHolder extends RecyclerView.ViewHolder {

    private final RallaNexItemListener listener;

    private View notificationIcon;
    private TextView bookText;

    private VehicleProfile item;

    public ServiceQuoteViewHolder(View itemView, RallaNexItemListener listener) {
        super(itemView);
        this.listener = listener;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        notificationIcon = itemView.findViewById(R.id.notification);
        bookText = itemView.findViewById(R.id.bookText);
        // Set once per holder. The click reads the item field at tap time, so it reports whichever
        // item was bound last.
        bookText.setOnClickListener(v -> onBookTextClicked(v));
    }

    public void bind(VehicleProfile item) {
        // Stored before the null check, so with a null item later taps report null, while the icon
        // and row listener keep their earlier state.
        this.item = item;

        if(item == null) {
            return;
        }

        // A null booking state counts as not booked and shows the icon.
        if(item.isBooked() != null && item.isBooked())
            notificationIcon.setVisibility(View.GONE);
        else
            notificationIcon.setVisibility(View.VISIBLE);

        itemView.setOnClickListener(v -> onItemClicked(v));
    }

    private void onItemClicked(View v) {
        listener.onServiceQuoteViewClicked(item);
    }

    private void onBookTextClicked(View v) {
        notifyBookRequested();
    }

    private void notifyBookRequested() {

        listener.onServiceQuoteBookClicked(item);
    }
}
