/*
 * Gives typed access to a licence list item's title, subtitle and icon views and to the
 * LicenceUiModel bound to it. inflate loads the license_item layout through the data binding
 * library, and a subclass implements setViewModel.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LicenseItemBinding extends ViewDataBinding {


    // views
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText2;

    // variables
    protected licence.LicenceUiModel mViewModel;

    /**
     * titleText2 is passed first but declared last, so callers must follow this parameter order
     * rather than the field order.
     */
    protected LicenseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText2
        , android.widget.ImageView iconImage
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage =  iconImage;
        this.subtitleText =  subtitleText;
        this.titleText2 =  titleText2;
    }
    public abstract void setViewModel(licence.LicenceUiModel ViewModel);

    /**
     * null until a subclass's setViewModel stores a model.
     */
    public licence.LicenceUiModel getViewModel() {
        return mViewModel;
    }

    public static LicenseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LicenseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast requires that license_item resolves to a binding that extends this class.
        return (LicenseItemBinding)ViewDataBinding.inflateInternal(inflater, co.miteno.miteno.R.layout.license_item, root, attachToRoot, bindingComponent);
    }

}
