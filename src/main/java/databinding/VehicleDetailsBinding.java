/*
 * Exposes the single RecyclerView of a vehicle settings details fragment layout and holds a
 * VehicleWelvaNexViewModel as its bindable model. inflate resolves the fragment layout through the
 * data binding library. A subclass implements setViewModel, and getViewModel returns the stored
 * model.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import app.viewmodels.VehicleWelvaNexViewModel;

public abstract class VehicleDetailsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView settingsList;
    /**
     * Null until setViewModel runs, and getViewModel returns it as is.
     */
    @Bindable
    protected VehicleWelvaNexViewModel mViewModel;

    protected VehicleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView settingsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsList = settingsList;
    }

    @NonNull
    public static VehicleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VehicleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is the library's binding for this layout, returned as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_business_settings_vehicle_details, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable VehicleWelvaNexViewModel viewModel);

    public VehicleWelvaNexViewModel getViewModel() {
        return mViewModel;
    }
}
