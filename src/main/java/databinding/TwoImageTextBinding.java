/*
 * Holds a layout's left and right icons and its title and subtitle texts. A concrete subclass
 * supplies the four views once through the constructor, and the final public fields expose them,
 * with no view model or inflate helper.
 */
package databinding;

import android.view.View;

public abstract class TwoImageTextBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

  protected TwoImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView leftIcon
    , android.widget.ImageView rightIcon
    , android.widget.TextView titleText
    , android.widget.TextView subtitleText
  ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
