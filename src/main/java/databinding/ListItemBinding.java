/*
 * Exposes a list row's root layout, icon and title, plus the binding of a nested row. The fields
 * are assigned once in the constructor from the views a subclass supplies.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

abstract public class ListItemBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleText;
    /**
     * This is a binding object for a nested layout rather than a view, so that row's views are
     * reached through it.
     */
    public final VehicleUsageItemBinding subscriptionRow;
    /**
     * localFieldCount is passed unchanged to ViewDataBinding, which uses it for the number of
     * observable slots.
     */
    protected ListItemBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , ImageView iconView
        , TextView titleText
        , VehicleUsageItemBinding subscriptionRow
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subscriptionRow = subscriptionRow;
    }
}
