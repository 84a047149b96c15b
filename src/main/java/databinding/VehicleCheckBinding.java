/*
 * Abstract holder for a layout whose only bound child is a CheckBox, which a concrete subclass
 * passes in.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class VehicleCheckBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  protected VehicleCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }
}
