/*
 * Holds a layout's left icon, right icon and label, all supplied once by a concrete subclass
 * through the constructor and exposed as final public fields.
 */
package databinding;

import android.view.View;

public abstract class ImagePairTextBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.TextView label;

  protected ImagePairTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView leftIcon
    , android.widget.ImageView rightIcon
    , android.widget.TextView label
  ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.label = label;
  }
}
