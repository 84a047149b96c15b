/*
 * Holds a header row with an icon, a title and a subtitle, used in two ways. bind shows a given
 * icon and title and, when a listener was supplied, a "Last checked" time and a tap handler.
 * loadLocation instead fills the row with the device's current position: first a placeholder, then
 * a reverse-geocoded address.
 */
package app.dtc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datastore2.PositionListener;
import app.location2.LocationHelper;

import java.text.SimpleDateFormat;

public class RallaNexHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;
    private DtcListener listener;

    public RallaNexHeaderViewHolder(View view, DtcListener listener) {
        super(view);
        if (listener != null) {
            this.listener = listener;
        }
        bindViews(view);
    }

    private void bindViews(View view) {
        titleView = (TextView)view.findViewById(co.miteno.miteno.R.id.car_health_header_first_text_line);
        subtitleView = (TextView)view.findViewById(co.miteno.miteno.R.id.car_health_header_second_text_line);
        iconView = (ImageView)view.findViewById(co.miteno.miteno.R.id.car_health_header_image);
    }

    /**
     * Without a listener, the subtitle stays empty even if lastUpdate is set, and the row gets no
     * click handler. With a listener, a null lastUpdate clears the subtitle rather than keeping
     * text from an earlier bind.
     */
    public void bind(int iconId, String titleText, Long lastUpdate) {
        iconView.setImageResource(iconId);
        titleView.setText(titleText);
        if (listener != null) {
            if (lastUpdate != null) {
                // The pattern gives day/month/two-digit year and a 12-hour time with an AM or PM
                // marker, in the default locale and time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy h:mma");
                String reportDate = dateFormat.format(lastUpdate);
                subtitleView.setText("Last checked " + reportDate);
            } else {
                subtitleView.setText("");
            }
            itemView.setOnClickListener((v) -> onHeaderClicked(v));
        }
        else {
            subtitleView.setText("");
        }
    }

    /**
     * Shows a placeholder icon and "Unknown" at once, then waits for a position; if none arrives,
     * the placeholder stays.
     */
    public void loadLocation() {
        // Icon shown until a position arrives
        iconView.setImageResource(2131231293);
        titleView.setText("Unknown");
        subtitleView.setText("");
        LocationHelper.requestCurrentLocation(iconView.getContext(), new PositionListener() {
            @Override
            public void onPosition(boolean hasPosition, final double latitude, final double longitude) {
                if (!hasPosition) {
                    return;
                }
                // Changes the icon as soon as a position exists, before the address lookup
                // finishes.
                iconView.setImageResource(2131231023);
                LocationHelper.reverseGeocodeAsync(iconView.getContext(), latitude, longitude, (address) -> {
                    showAddress(address);
                });
            }

            private void showAddress(String address) {
                // A null address from the lookup shows "Unknown Address" rather than the
                // coordinates.
                if (address != null) {
                    titleView.setText(address);
                    subtitleView.setText("Your current location");
                } else {
                    titleView.setText("Unknown Address");
                    subtitleView.setText("");
                }
            }
        });
    }

    private void onHeaderClicked(View view) {
        listener.onHeaderClicked();
    }
}
