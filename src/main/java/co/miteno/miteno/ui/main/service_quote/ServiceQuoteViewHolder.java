/*
 * Shows one service quote's parts, labour, discount and total prices and its quote date, shows or
 * hides the optional-parts and discount sections, and sends taps on the optional-parts, labour and
 * parts rows to a ServiceQuoteListener together with the bound quote. Fields are set by
 * ButterKnife.bind in the constructor. bindQuote must run before the click methods have a quote to
 * pass.
 */
package co.miteno.miteno.ui.main.service_quote;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.data.models.ServiceQuote;

import java.text.SimpleDateFormat;

public class ServiceQuoteViewHolder extends RecyclerView.ViewHolder {

    TextView mUpdateText;

    TextView mDiscountText;

    TextView mTotalGSTText;

    TextView mPartsValue;

    TextView mLabourValue;

    RelativeLayout mOptionals;

    RelativeLayout mDiscount;


    private ServiceQuote quote;
    private ServiceQuoteListener listener;

    public ServiceQuoteViewHolder(View itemView, ServiceQuoteListener listener) {
        super(itemView);

        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bindQuote(ServiceQuote quote) {
        // The quote is stored before the null check, so binding null makes later taps report null
        // while the views keep their earlier content.
        this.quote = quote;

        if (quote == null)
            return;

        // Binding marks the model itself as viewed, as a side effect of display.
        quote.setViewed(true);

        if (quote.getPartsPrice() != null) {
            mPartsValue.setText(quote.getPartsPrice());
        } else {
            mPartsValue.setText("");
        }

        if (quote.getLabourPrice() != null) {
            mLabourValue.setText(quote.getLabourPrice());
        } else {
            mLabourValue.setText("");
        }

        if (quote.getDiscount() != null) {
            mDiscountText.setText(quote.getDiscount());
        } else {
            mDiscountText.setText("");
        }

        if (quote.getTotalIncGst() != null) {
            mTotalGSTText.setText(quote.getTotalIncGst());
        } else {
            mTotalGSTText.setText("");
        }

        // The two sections always get their visibility reset. The price texts above are cleared
        // when a field is null.
        if (quote.getOptionalParts() != null) {
            mOptionals.setVisibility(View.VISIBLE);
        } else {
            mOptionals.setVisibility(View.GONE);
        }

        // The discount text and its section use the same null test, so the section shows only when
        // a discount is present.
        if (quote.getDiscount() != null) {
            mDiscount.setVisibility(View.VISIBLE);
        } else {
            mDiscount.setVisibility(View.GONE);
        }

        if (quote.getQuoteDate() != null) {
            // The date is formatted as two-digit day, month and year separated by slashes, in the
            // default locale, with a new formatter made on each bind.
            mUpdateText.setText(String.format("Quote provided on %s", new SimpleDateFormat("dd/MM/yy").format(quote.getQuoteDate().getTime())));
        } else {
            mUpdateText.setText("");
        }
    }

    public void optionalPartsClicked() {
        listener.onOptionalPartsClicked(this.quote);
    }

    public void labourClicked() {
        listener.onLabourClicked(this.quote);
    }

    public void partsClicked() {
        listener.onPartsClicked(this.quote);
    }
}
