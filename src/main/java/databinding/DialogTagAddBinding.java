/*
 * Base binding for the dialog_tag_add layout. It exposes the tag name input and its label, keeps
 * the view model in a bindable field, and leaves setViewModel to a subclass. The three-argument
 * inflate supplies the default component and forwards to the deprecated overload, which performs
 * the inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.tags3.TagAddViewModel;

import co.miteno.miteno.R;

import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogTagAddBinding extends ViewDataBinding {
  @Bindable
  protected TagAddViewModel mViewModel;

  public final TextInputLayout tagNameInput;

  public final TextView tagNameLabel;

  protected DialogTagAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout tagNameInput, TextView tagNameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagNameInput = tagNameInput;
    this.tagNameLabel = tagNameLabel;
  }

  public abstract void setViewModel(@Nullable TagAddViewModel viewModel);

  @NonNull
  public static DialogTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the Bluetooth binding, root and attachToRoot are passed through. A null root with
    // false returns a detached view, while a parent with true attaches the view to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tag_add, root, attachToRoot, component);
  }
}
