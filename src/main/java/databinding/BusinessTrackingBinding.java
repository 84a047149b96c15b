package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.widgets.BusinessKmUsageProgressBarView;

/**
 * The base binding for a business tracking card with 18 views.
 */
public abstract class BusinessTrackingBinding extends ViewDataBinding {
    public final ConstraintLayout summaryLayout;
    public final ConstraintLayout detailsLayout;
    public final ImageView iconView;
    public final TextView titleText;
    public final BusinessKmUsageProgressBarView businessKmUsageView;
    public final ConstraintLayout headerLayout;
    public final ImageView leftIcon;
    public final TextView valueText;
    public final TextView labelText;
    public final ImageView arrowIcon;
    public final TextView secondaryText;
    public final ImageView infoIcon;
    public final ImageView statusIcon;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout bottomLayout;
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final TextView actionText;

    /**
     * Each parameter is assigned to the field of the same name. A subclass must pass views in
     * exactly this parameter order, or views land in the wrong fields without any error.
     */
    protected BusinessTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout summaryLayout2, ConstraintLayout detailsLayout2, ImageView iconView2, TextView titleText2, BusinessKmUsageProgressBarView businessKmUsageView2, ConstraintLayout headerLayout2, ImageView leftIcon2, TextView valueText2, TextView labelText2, ImageView arrowIcon2, TextView secondaryText2, ImageView infoIcon2, ImageView statusIcon2, ConstraintLayout footerLayout2, ConstraintLayout bottomLayout2, CardView cardView2, ConstraintLayout contentLayout2, TextView actionText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryLayout = summaryLayout2;
        this.detailsLayout = detailsLayout2;
        this.iconView = iconView2;
        this.titleText = titleText2;
        this.businessKmUsageView = businessKmUsageView2;
        this.headerLayout = headerLayout2;
        this.leftIcon = leftIcon2;
        this.valueText = valueText2;
        this.labelText = labelText2;
        this.arrowIcon = arrowIcon2;
        this.secondaryText = secondaryText2;
        this.infoIcon = infoIcon2;
        this.statusIcon = statusIcon2;
        this.footerLayout = footerLayout2;
        this.bottomLayout = bottomLayout2;
        this.cardView = cardView2;
        this.contentLayout = contentLayout2;
        this.actionText = actionText2;
    }
}
