/*
 * Gives typed access to five views of a layout and attaches a binding to an already inflated
 * hierarchy of it through bind. The class declares no variables, so callers work with the view
 * fields directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.BusinessKmUsageView;

public abstract class InactiveMitenoUnlimitedItemBinding extends ViewDataBinding {
    public final BusinessKmUsageView businessKmUsageView;

    public final CardView learnMoreButton;

    public final ImageView learnMoreIcon;

    public final TextView learnMoreLabel;

    public final TextView premiumServiceName;

    /**
     * The fields are final and set once here, so an instance refers to the same views for its
     * whole lifetime.
     */
    protected InactiveMitenoUnlimitedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BusinessKmUsageView businessKmUsageView, CardView learnMoreButton, ImageView learnMoreIcon,
            TextView learnMoreLabel, TextView premiumServiceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessKmUsageView = businessKmUsageView;
        this.learnMoreButton = learnMoreButton;
        this.learnMoreIcon = learnMoreIcon;
        this.learnMoreLabel = learnMoreLabel;
        this.premiumServiceName = premiumServiceName;
    }

    /**
     * bind passes the default DataBindingComponent to bindWithComponent.
     */
    public static  InactiveMitenoUnlimitedItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InactiveMitenoUnlimitedItemBinding bindWithComponent(View view,
            Object _bindingComponent) {
        // The view must be the root of inactive_miteno_unlimited_item; the cast assumes the
        // returned binding belongs to that layout.
        return (InactiveMitenoUnlimitedItemBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.inactive_miteno_unlimited_item);
    }
}
