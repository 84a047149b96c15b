/*
 * Abstract holder for a popup layout with a Lottie animation, cancel and continue Buttons and an
 * info TextView, all passed in by a subclass.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PopupBinding extends ViewDataBinding {
  public final LottieAnimationView animation;

  public final Button cancelButton;

  public final Button continueButton;

  public final TextView info;

  /**
   * Both Buttons share a type, so cancel and continue must stay in this order or they bind
   * swapped.
   */
  protected PopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, Button cancelButton, Button continueButton, TextView info) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.info = info;
  }
}
