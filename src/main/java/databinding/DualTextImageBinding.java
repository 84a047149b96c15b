/*
 * Holds a layout's paired primary and secondary views (a label, an icon and a value text for each)
 * as final public fields. A concrete subclass passes all six views once to the constructor. It
 * declares no view model and no inflate helper.
 */
package databinding;

import android.view.View;

public abstract class DualTextImageBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView labelPrimary;
    public final android.widget.TextView labelSecondary;
    public final android.widget.ImageView iconPrimary;
    public final android.widget.ImageView iconSecondary;
    public final android.widget.TextView valuePrimary;
    public final android.widget.TextView valueSecondary;

  protected DualTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView labelPrimary
    , android.widget.TextView labelSecondary
    , android.widget.ImageView iconPrimary
    , android.widget.ImageView iconSecondary
    , android.widget.TextView valuePrimary
    , android.widget.TextView valueSecondary
  ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.labelPrimary = labelPrimary;
    this.labelSecondary = labelSecondary;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.valuePrimary = valuePrimary;
    this.valueSecondary = valueSecondary;
  }
}
