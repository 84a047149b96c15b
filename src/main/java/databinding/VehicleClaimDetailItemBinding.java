/*
 * Declares the binding type for a vehicle claim detail row. It exposes text views, two barriers,
 * dividers, an icon and a BusinessKmUsageView, plus a BusinessKmUsageCard item. A subclass
 * implements setItem, and getItem returns the stored card. The static inflate methods inflate
 * business_widget_vehicle_claim_detail_item and cast the result to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import businesskm.BusinessKmCards;
import co.miteno.miteno.R;
import co.miteno.miteno.widgets.BusinessKmUsageView;

abstract public class VehicleClaimDetailItemBinding extends ViewDataBinding {
    // views
    public final View bottomDivider;
    public final Barrier endBarrier;
    public final ImageView iconView;
    public final View separator;
    public final Barrier startBarrier;
    public final TextView subtitleText;
    public final TextView titleText;
    public final BusinessKmUsageView usageView;
    public final View divider;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView captionText;
    // variables
    protected BusinessKmCards.BusinessKmUsageCard item;
    /**
     * Subclasses must pass the views in this parameter order, which differs from the order of the
     * field declarations above.
     */
    protected VehicleClaimDetailItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , Barrier startBarrier
        , Barrier endBarrier
        , BusinessKmUsageView usageView
        , View divider
        , View bottomDivider
        , TextView subtitleText
        , ImageView iconView
        , TextView valueText
        , TextView unitText
        , TextView captionText
        , View separator
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.usageView = usageView;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.valueText = valueText;
        this.unitText = unitText;
        this.captionText = captionText;
        this.separator = separator;
    }
    public abstract void setItem(BusinessKmCards.BusinessKmUsageCard item);

    /**
     * Returns the card stored by the last setItem, or null before any call.
     */
    public BusinessKmCards.BusinessKmUsageCard getItem() {
        return item;
    }

    public static VehicleClaimDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VehicleClaimDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
                
        // The cast holds only if the layout's binding class extends this type.
        return (VehicleClaimDetailItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.business_widget_vehicle_claim_detail_item, root, attachToRoot, bindingComponent);
    }
}
