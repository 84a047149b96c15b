/*
 * Renders a geocoded Address in a search result row and reports clicks on the row to a
 * LocationSelectionListener.
 */
package co.miteno.miteno.ui.main.location;

import android.location.Address;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * View holder for a location search result. Holds a reference to the address and binds it to the row views.
 */
public class LocationSearchViewHolder extends RecyclerView.ViewHolder {
    View mLayoutRoot;
    TextView mLocation;

    private Address address;
    private LocationSelectionListener listener;

    public LocationSearchViewHolder(View itemView, LocationSelectionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        // The click handler reads the address field at click time, so it passes the address from
        // the latest bindAddress, or null before any bind.
        mLayoutRoot.setOnClickListener((v) -> {
            if (this.listener != null) {
                this.listener.onLocationSelected(address);
            }
        });
    }

    public void bindAddress(Address address) {
        this.address = address;

        // build address
        StringBuilder builder = new StringBuilder("");
        // getMaxAddressLineIndex is inclusive, and each line is followed by a comma and space, so
        // lines 'A' and 'B' give 'A, B, '.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            builder.append(address.getAddressLine(i));
            builder.append(", ");
        }
        if (address != null) {
            mLocation.setText(builder);
        }
    }
}
