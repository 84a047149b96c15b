/*
 * Holds the views of a business-tracking screen as public final fields so that a generated
 * subclass can fill them once and callers can reach each view directly. The class has no binding
 * logic of its own and only stores what its constructor receives; inflation, view lookup and
 * rebinding are left to the subclass.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.widgets.BusinessKmUsageProgressBarView;

public abstract class BusinessTrackingBinding extends ViewDataBinding {
    public final ConstraintLayout summaryLayout;
    public final ConstraintLayout detailsLayout;
    public final ImageView iconView;
    public final TextView inactiveDisclaimerText;
    /**
     * Custom progress view, and its methods are not used here.
     */
    public final BusinessKmUsageProgressBarView businessKmUsageLayout;
    public final ConstraintLayout activeStateView;
    public final ImageView leftIcon;
    public final TextView valueText;
    public final TextView labelText;
    public final ImageView arrowIcon;
    public final TextView secondaryText;
    public final ImageView infoIcon;
    public final ImageView toggleImage;
    public final ConstraintLayout exportButton;
    public final ConstraintLayout bottomLayout;
    public final CardView vehicleSelector;
    public final ConstraintLayout contentLayout;
    public final TextView vehicleText;

    /**
     * Each argument is stored in the field with the same base name, and the parameter order
     * differs from the field order. A subclass must pass views in exactly this positional order:
     * many arguments share a type (eight ConstraintLayouts, five ImageViews, five TextViews), so
     * swapping two of them still compiles but wires the wrong view to a field.
     */
    protected BusinessTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout summaryLayout2, ConstraintLayout detailsLayout2, ImageView iconView2, TextView inactiveDisclaimerText2, BusinessKmUsageProgressBarView businessKmUsageLayout2, ConstraintLayout activeStateView2, ImageView leftIcon2, TextView valueText2, TextView labelText2, ImageView arrowIcon2, TextView secondaryText2, ImageView infoIcon2, ImageView toggleImage2, ConstraintLayout exportButton2, ConstraintLayout bottomLayout2, CardView vehicleSelector2, ConstraintLayout contentLayout2, TextView vehicleText2) {
        // The base class receives the local field count, which sets how many observable objects
        // the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryLayout = summaryLayout2;
        this.detailsLayout = detailsLayout2;
        this.iconView = iconView2;
        this.inactiveDisclaimerText = inactiveDisclaimerText2;
        this.businessKmUsageLayout = businessKmUsageLayout2;
        this.activeStateView = activeStateView2;
        this.leftIcon = leftIcon2;
        this.valueText = valueText2;
        this.labelText = labelText2;
        this.arrowIcon = arrowIcon2;
        this.secondaryText = secondaryText2;
        this.infoIcon = infoIcon2;
        this.toggleImage = toggleImage2;
        this.exportButton = exportButton2;
        this.bottomLayout = bottomLayout2;
        this.vehicleSelector = vehicleSelector2;
        this.contentLayout = contentLayout2;
        this.vehicleText = vehicleText2;
    }
}
