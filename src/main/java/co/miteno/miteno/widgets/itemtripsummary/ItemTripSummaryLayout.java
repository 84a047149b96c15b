/*
 * Single trip summary tile made of an icon and a styled text. setItemTripDetails takes a
 * TripDetailsItem, loads its icon drawable by resource id and sets the text from getDisplayText.
 * The tile can be refilled by calling the setter again.
 */
package co.miteno.miteno.widgets.itemtripsummary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.CustomFontTextView;

public class ItemTripSummaryLayout extends LinearLayout {
    private ImageView iconView;
    private CustomFontTextView detailsView;
    /**
     * Kept so the icon drawable can be resolved when details are set after construction.
     */
    private final Context context;

    public ItemTripSummaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_item_trip_summary, this);
        findViews();
    }

    private void findViews() {
        iconView = findViewById(R.id.imageview_icon);
        detailsView = findViewById(R.id.textview_trip_summary_details);
    }

    /**
     * The icon is resolved again on each call; all text formatting and styling happens inside the
     * item's getDisplayText.
     */
    public void setItemTripDetails(TripDetailsItem itemTripDetails) {
        iconView.setImageDrawable(ContextCompat.getDrawable(context, itemTripDetails.iconRes));
        detailsView.setText(itemTripDetails.getDisplayText());
    }
}
