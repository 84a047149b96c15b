/*
 * Holds an input field's icon, label, edit text and button, plus a bindable string for the entered
 * value whose setter a subclass implements.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class InputFieldBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final ImageView leftIcon;

  @Bindable
  protected String mInputValue;

  protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonView, TextInputEditText editText, TextView labelTextView, ImageView leftIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonView = buttonView;
    this.editText = editText;
    this.labelTextView = labelTextView;
    this.leftIcon = leftIcon;
  }

  public abstract void setInputValue(@Nullable String inputValue);
}
