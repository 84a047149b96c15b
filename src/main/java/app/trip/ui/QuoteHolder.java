/*
 * Row holder for a quote in a RecyclerView. The constructor looks up the text views and layouts
 * once and wires the clicks, and bindQuote copies a VehicleProfile's prices, discount,
 * optional-item presence and date into them. The bound profile is kept in a field, so taps on the
 * labour, parts and optional areas pass that same object to the QuoteListener, which receives null
 * if a null profile was bound. Binding also calls updateEnabled(true) on the profile.
 */
package app.trip.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vehicle3.VehicleProfile;

import co.miteno.miteno.R;

import java.text.SimpleDateFormat;

public class QuoteHolder extends RecyclerView.ViewHolder {

    private final QuoteListener listener;
    private TextView dateView;
    private TextView discountText;
    private TextView totalText;
    private TextView partsText;
    private TextView labourText;
    private RelativeLayout optionalLayout;
    private RelativeLayout discountLayout;

    private VehicleProfile quote;

    public QuoteHolder(View itemView, QuoteListener listener) {
        super(itemView);
        this.listener = listener;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        this.dateView = itemView.findViewById(R.id.updateText);
        this.discountText = itemView.findViewById(R.id.textDiscount);
        this.totalText = itemView.findViewById(R.id.textTotal);
        this.partsText = itemView.findViewById(R.id.partsValue);
        this.labourText = itemView.findViewById(R.id.labourValue);
        this.optionalLayout = itemView.findViewById(R.id.optionalLayout);
        this.discountLayout = itemView.findViewById(R.id.discountView);

        // The lambdas read the quote field at tap time, so a recycled holder reports whichever
        // profile was bound last.
        itemView.findViewById(R.id.labourLayout).setOnClickListener(v -> onLabourClicked(v));
        itemView.findViewById(R.id.partsLayout).setOnClickListener(v -> onPartsClicked(v));
        optionalLayout.setOnClickListener(v -> onOptionalClicked(v));

    }

    public void bindQuote(VehicleProfile quote) {
        this.quote = quote;
        // A null quote returns before any view is touched, so the row keeps the previous quote's
        // text while its taps report null.
        if (quote == null) return;

        quote.updateEnabled( true);

        // Null parts, labour and total prices clear the text, so a recycled row does not show the
        // previous quote's values.
        if (quote.getPartsPrice() != null) partsText.setText(quote.getPartsPrice());
        else partsText.setText("");
        if (quote.getLabourPrice() != null) labourText.setText(quote.getLabourPrice());
        else labourText.setText("");
        // A null discount leaves the old text in place, but discountLayout is hidden below.
        if (quote.getDiscount() != null) discountText.setText(quote.getDiscount());
        if (quote.getTotal() != null) totalText.setText(quote.getTotal());
        else totalText.setText("");

        // Optional items only decide whether the optional row is visible; their contents are not
        // shown here.
        if (quote.getOptionalItems() != null) optionalLayout.setVisibility(View.VISIBLE);
        else optionalLayout.setVisibility(View.GONE);

        if (quote.getDiscount() != null) discountLayout.setVisibility(View.VISIBLE);
        else discountLayout.setVisibility(View.GONE);

        if (quote.getQuoteDate() != null) {
            // A new SimpleDateFormat is built on each bind and uses the default locale and time
            // zone, giving two digits each for day, month and year.
            dateView.setText(String.format("Quote provided on %s", new SimpleDateFormat("dd/MM/yy").format(quote.getQuoteDate().getTime())));
        } else {
            dateView.setText("");
        }
    }


    /**
     * Each click handler forwards through a notify method that hands the listener the currently
     * bound profile.
     */
    private void notifyLabourSelected() {
        listener.onLabourSelected(quote);
    }

    private void onLabourClicked(View v) {
        notifyLabourSelected();
    }

    private void onPartsClicked(View v) {
        notifyPartsSelected();
    }

    private void onOptionalClicked(View v) {
        notifyOptionalSelected();
    }

    private void notifyOptionalSelected() {
        listener.onOptionalSelected(quote);
    }

    private void notifyPartsSelected() {
        listener.onPartsSelected(quote);
    }
}
