/*
 * Fills one refill row from a RefillRecord: location, price per unit, fuel amount, total cost and
 * time, plus a click handler that hands the record to the trip action listener. The constructor
 * stores the listeners and binds views and format strings, and bind then runs for each record
 * shown. A record with no address but with both coordinates starts a geocode lookup whose result
 * goes to the address listener with the row position.
 */
package co.miteno.miteno.ui.main.trip;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import lib.format.text.CurrencyFormats;
import lib.format.text.DateFormats;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.data.model.RefillRecord;
import co.miteno.miteno.services.common.GeocodeService;
import co.miteno.miteno.services.common.RateSettings;
import co.miteno.miteno.utils.UnitConverter;

import java.util.Locale;

public class RefillViewHolder extends RecyclerView.ViewHolder {
    TextView mTextLocation;

    TextView mTextTime;

    TextView mTextPricePerAmount;

    TextView mTextTotalAmount;

    TextView mTextTotalCost;

    String mPricePerAmountFormat;

    String mFuelMeasureFormat;

    private final RateSettings units = RateSettings.getInstance();
    private AddressListener addressListener;
    private TripActionListener actionListener;
    private Context context;

    public RefillViewHolder(View view, AddressListener addressListener, TripActionListener actionListener) {
        super(view);

        this.addressListener = addressListener;
        this.context = view.getContext();
        this.actionListener = actionListener;
        ButterKnife.bind(this, view);
    }

    private void showLocation(RefillRecord refill) {
        if (TextUtils.isEmpty(refill.getAddress())) {
            mTextLocation.setText(R.string.unknown_location);

            if (refill.getLatitude() != null && refill.getLongitude() != null) {
                // The position is read before the lookup, so the callback carries the row position
                // from when the request was made.
                int requestId = getAdapterPosition();

                GeocodeService.lookupAddress(this.mTextLocation.getContext(), refill.getLatitude(), refill.getLongitude(), address -> addressListener.onAddressResolved(refill, address, requestId));
            }
        } else {
            mTextLocation.setText(refill.getAddress());
        }
    }

    public void bind(RefillRecord refill) {
        showLocation(refill);

        // Show Details
        String distanceUnit = this.units.getVolumeUnit();
        String currencyUnit = this.units.getCurrencySymbol(this.context);

        double pricePerAmount = UnitConverter.convertPrice(refill.getPricePerUnit());
        // Locale.UK keeps a dot decimal separator whatever the device locale. The format receives
        // the symbol, the converted price and the volume unit, in that order.
        mTextPricePerAmount.setText(String.format(Locale.UK, mPricePerAmountFormat, currencyUnit, pricePerAmount, distanceUnit));

        double totalAmount = UnitConverter.convertVolume(refill.getFuelAmount());
        mTextTotalAmount.setText(String.format(Locale.UK, mFuelMeasureFormat, totalAmount, distanceUnit));

        mTextTotalCost.setText(CurrencyFormats.format(itemView.getContext(), refill.getTotalCost()));

        mTextTime.setText(DateFormats.formatTime(refill.getDate()));
        // The listener is replaced on every bind, so a recycled row reports its current record.
        itemView.setOnClickListener(v -> actionListener.onRefillClick(refill));
    }
}
