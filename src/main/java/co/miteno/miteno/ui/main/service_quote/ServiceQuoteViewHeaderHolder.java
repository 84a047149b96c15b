/*
 * Fills a header row of a RecyclerView with a quote's location, vehicle, service description and a
 * make-based title, and passes taps on its help row to a ServiceQuoteListener. The text views are
 * set by ButterKnife.bind in the constructor, bindQuote fills them and remembers the quote, and
 * helpClicked hands that quote on.
 */
package co.miteno.miteno.ui.main.service_quote;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.data.models.ServiceQuote;
import co.miteno.miteno.data.models.Vehicle;
import co.miteno.miteno.services.AppSession;

public class ServiceQuoteViewHeaderHolder extends RecyclerView.ViewHolder {

    TextView mLocationText;

    TextView mVehicleText;

    TextView mSpannerText;

    TextView mTitleText;

    private ServiceQuoteListener listener;
    private ServiceQuote quote;

    public ServiceQuoteViewHeaderHolder(View itemView, ServiceQuoteListener listener) {
        super(itemView);

        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bindQuote(ServiceQuote quote) {
        this.quote = quote;
        // The quote must not be null, since its vehicle id is read here; a null vehicle leaves the
        // vehicle and title texts untouched.
        Vehicle vehicle = AppSession.getInstance().getVehicle(quote.getVehicleId());

        if (quote.getLocation() != null) {
            mLocationText.setText(quote.getLocation());
        }

        if (vehicle != null) {
            // Each present part gets a leading space, so year 2015, make "M" and no model gives "
            // 2015 M"; with all three null the text becomes empty.
            mVehicleText.setText(String.format("%s%s%s",
                    vehicle.getYear() != null ? " " + vehicle.getYear() : "",
                    vehicle.getMake() != null ? " " + vehicle.getMake() : "",
                    vehicle.getModel() != null ? " " + vehicle.getModel() : ""
            ));
        }

        if (quote.getServiceDescription() != null) {
            mSpannerText.setText(quote.getServiceDescription());
        }

        // With make "M" the title reads "M servicing made easy"; a null make leaves the title as
        // it was.
        if (vehicle != null) {
            if (vehicle.getMake() != null) {
                mTitleText.setText(String.format("%s servicing made easy", vehicle.getMake()));
            }
        }
    }

    /**
     * Sends the quote from the last bindQuote call, or null if none was bound yet.
     */
    public void helpClicked() {
        listener.onHelpClicked(this.quote);
    }
}
