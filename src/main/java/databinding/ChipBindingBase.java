/*
 * Holds the chip view for binding subclasses, which look it up and pass it in along with the base
 * binding arguments.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class ChipBindingBase extends ViewDataBinding {
  public final Chip chip;

  protected ChipBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }
}
