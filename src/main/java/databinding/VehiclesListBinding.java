/*
 * Abstract binding for the business-settings vehicles list. It holds a RecyclerView and a
 * WelvaNexViewModel reference, and its static inflate helpers build the binding from the
 * fragment_business_settings_vehicles_list layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodels.WelvaNexViewModel;

public abstract class VehiclesListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * Stays null until a subclass assigns it; getViewModel returns whatever is stored here.
   */
  protected WelvaNexViewModel mViewModel;

  protected VehiclesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable WelvaNexViewModel viewModel);

  public WelvaNexViewModel getViewModel() {
      return mViewModel;
  }

  @NonNull
  public static VehiclesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehiclesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the vehicles-list layout with the given component; when attachToRoot is true, the
    // view is added to root.
    return ViewDataBinding.<VehiclesListBinding>inflateInternal(inflater, co.miteno.miteno.R.layout.fragment_business_settings_vehicles_list, root, attachToRoot, component);
  }

}
