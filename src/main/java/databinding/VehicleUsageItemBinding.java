/*
 * Holds typed references to the seven views of a vehicle usage row: a checkbox, a usage progress
 * bar, two icons, a usage label, the vehicle name and the row's root layout. It declares no
 * variables, so the views are reached only through these public final fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.widgets.BusinessKmUsageProgressBarView;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class VehicleUsageItemBinding extends ViewDataBinding {
    public final MaterialCheckBox checkbox;

    public final BusinessKmUsageProgressBarView progressBar;

    public final ImageView startIcon;

    public final ImageView usageIcon;

    public final TextView usageLabel;

    public final ConstraintLayout rootLayout;

    public final TextView vehicleName;

    /**
     * The view arguments are stored once, and _localFieldCount goes to ViewDataBinding.
     */
    protected VehicleUsageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCheckBox checkbox, BusinessKmUsageProgressBarView progressBar,
            ImageView startIcon, ImageView usageIcon, TextView usageLabel,
            ConstraintLayout rootLayout, TextView vehicleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.progressBar = progressBar;
        this.startIcon = startIcon;
        this.usageIcon = usageIcon;
        this.usageLabel = usageLabel;
        this.rootLayout = rootLayout;
        this.vehicleName = vehicleName;
    }
}
