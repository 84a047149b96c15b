/*
 * Gives typed access to a vehicle list item's icon, name, arrow and divider views and holds the
 * VehicleDomainUiModel bound to it. inflate loads the vehicle_list_item layout, and a subclass
 * implements setViewModel.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleListItemBinding extends ViewDataBinding {


    // views
    public final android.widget.ImageView arrowImage;
    public final android.view.View divider;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView nameText;

    // variables
    protected app.domain.model.VehicleDomainUiModel mViewModel;

    /**
     * The two ImageViews are told apart only by position: arrowImage is first and iconImage third.
     */
    protected VehicleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView arrowImage
        , android.view.View divider
        , android.widget.ImageView iconImage
        , android.widget.TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage =  arrowImage;
        this.divider =  divider;
        this.iconImage =  iconImage;
        this.nameText =  nameText;
    }
    public abstract void setViewModel(app.domain.model.VehicleDomainUiModel ViewModel);

    public app.domain.model.VehicleDomainUiModel getViewModel() {
        // null until setViewModel has stored a model.
        return mViewModel;
    }

    public static VehicleListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VehicleListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if vehicle_list_item resolves to a binding that extends this class;
        // with attachToRoot true, the inflated view is also added to root.
        return (VehicleListItemBinding)ViewDataBinding.inflateInternal(inflater, co.miteno.miteno.R.layout.vehicle_list_item, root, attachToRoot, bindingComponent);
    }

}
