/*
 * Header row holder. It finds its four text views and the help area once. bindQuote fills the
 * title and price from a VehicleProfile, and builds a description from the vehicle that
 * RealmRepository finds by the profile's vehicle id. A tap on the help area passes the last bound
 * profile to QuoteListener.onServiceSelected.
 */
package app.trip.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datastore2.RealmRepository;
import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleProfile;

import co.miteno.miteno.R;

public class ServiceHeaderHolder extends RecyclerView.ViewHolder {

    private final QuoteListener listener;
    private TextView titleView;
    private TextView detailsView;
    private TextView priceView;
    private TextView advertiseView;

    private VehicleProfile quote;

    public ServiceHeaderHolder(View itemView, QuoteListener listener) {
        super(itemView);
        this.listener = listener;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        this.titleView = itemView.findViewById(R.id.text1);
        this.detailsView = itemView.findViewById(R.id.text2);
        this.priceView = itemView.findViewById(R.id.text3);
        this.advertiseView = itemView.findViewById(R.id.advertise);

        itemView.findViewById(R.id.helpLayout).setOnClickListener(v -> onHelpClicked(v));
    }

    /**
     * A null quote binds nothing and leaves the row as it was. Null values skip setText, so
     * a recycled row keeps the text it showed before.
     */
    public void bindQuote(VehicleProfile quote) {
        this.quote = quote;
        if (quote == null) return;
        // The repository lookup runs on every bind; a missing vehicle skips the details and
        // advertise lines.
        Vehicle2 vehicle = RealmRepository.getInstance().findVehicleById(quote.getVehicleId());

        if (quote.getTitle() != null) titleView.setText(quote.getTitle());
        if (vehicle != null)
            detailsView.setText(String.format("%s%s%s", vehicle.getModel() != null ? " " + vehicle.getModel(): "", vehicle.getMake() != null ? " " + vehicle.getMake(): "", vehicle.getEngineCapacity() != null ? " " + vehicle.getEngineCapacity(): ""));
        if (quote.getPrice() != null) priceView.setText(quote.getPrice());
        if (vehicle != null && vehicle.getMake() != null) advertiseView.setText(String.format("%s servicing made easy", vehicle.getMake()));

    }

    private void notifyServiceSelected() {
        listener.onServiceSelected(quote);
    }

    private void onHelpClicked(View v) {
        notifyServiceSelected();
    }
}
