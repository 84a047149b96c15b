/*
 * Holds five views of the Bluetooth connection layout and provides inflate helpers that build the
 * binding from that layout. The one-argument inflate supplies the default binding component and
 * delegates to the deprecated two-argument form, which does the actual inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

/**
 * This class contains all the view bindings from the activity_connect_bluetooth.xml layout
 * file.
 */
public abstract class ConnectBluetoothBinding extends ViewDataBinding {
  public final Button firstButton;

  public final ImageView iconView;

  public final ProgressBar bleProgressBar;

  public final TextView messageText;

  public final Button secondButton;

  protected ConnectBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageView iconView, Button firstButton, Button secondButton,
      TextView instructionsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Two parameters are renamed when stored: progressBar becomes bleProgressBar and
    // instructionsTextView becomes messageText.
    this.bleProgressBar = progressBar;
    this.iconView = iconView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.messageText = instructionsTextView;
  }

  @NonNull
  public static ConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned binding's root is
    // detached. The caller must add it to a view hierarchy, for example through setContentView.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_connect_bluetooth, null, false, component);
  }
}
