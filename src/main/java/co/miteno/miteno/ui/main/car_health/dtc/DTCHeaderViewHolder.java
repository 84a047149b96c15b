/*
 * Header row for the car health list that shows an icon and a message. When it is built with a
 * listener, it also shows a last-checked time from LastCheckStore and sets a tap handler that
 * calls onHeaderClicked; without a listener the second line stays blank. showUnknownLocation puts
 * up a location pin and asks GeocodeService for a location, passing a callback that holds this
 * holder.
 */
package co.miteno.miteno.ui.main.car_health.dtc;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.data.LastCheckStore;
import co.miteno.miteno.services.location.GeocodeService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DTCHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView mFirstLabel;

    TextView mSecondLabel;

    ImageView mImage;

    private DTCListener listener;

    public DTCHeaderViewHolder(View itemView, DTCListener listener) {
        super(itemView);
        if (listener != null) {
            this.listener = listener;
        }

        ButterKnife.bind(this, itemView);
    }

    public void bindHeader(int icon, String message) {
        mImage.setImageResource(icon);
        mFirstLabel.setText(message);
        if (listener != null) {
            Date dt = LastCheckStore.getInstance().getLastChecked();
            if (dt != null) {
                // The pattern gives day/month/two-digit year, then an unpadded 12-hour hour,
                // minutes and the AM/PM marker, so a time of 14:07 shows as 2:07PM; dt.getTime()
                // is boxed to a Long, which DateFormat.format(Object) accepts as a Number.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy h:mma");
                String dateString = sdf.format(dt.getTime());
                mSecondLabel.setText("Last checked " + dateString);
            }
            else {
                // The label is cleared explicitly because a recycled holder may still show a time
                // from an earlier bind.
                mSecondLabel.setText("");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onHeaderClicked();
                }
            });
        }
        else {
            mSecondLabel.setText("");

        }
    }


    public void showUnknownLocation() {
        mImage.setImageResource(R.drawable.redlocationpin);
        mFirstLabel.setText("Unknown");
        mSecondLabel.setText("");
        GeocodeService.requestLocation(mImage.getContext(), new LocationCallback(this));
    }
}
