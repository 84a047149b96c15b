/*
 * Binds the dialog layout that edits a maximum claimable value, exposing its single
 * TextInputLayout as a final field. It also has a view model slot that the subclass fills through
 * setViewModel. The static inflate methods load edit_max_claimable_value_dialog, and the shorter
 * one fills in the default binding component before delegating.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import co.miteno.miteno.R;

public abstract class EditMaxClaimableBinding extends androidx.databinding.ViewDataBinding {
    /**
     * No getter is declared, so the stored model is reachable only from code in this package or
     * from subclasses.
     */
    protected app.viewmodels.EditMaxClaimableValueViewModel mViewModel;
    public final com.google.android.material.textfield.TextInputLayout layout;

  protected EditMaxClaimableBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.textfield.TextInputLayout layout
  ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }

  public abstract void setViewModel(app.viewmodels.EditMaxClaimableValueViewModel viewModel);

  public static EditMaxClaimableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static EditMaxClaimableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<EditMaxClaimableBinding>inflateInternal(inflater, R.layout.edit_max_claimable_value_dialog, root, attachToRoot, bindingComponent);
  }
}
