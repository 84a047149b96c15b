/*
 * Declares view references for a card: a confirm button, two check boxes, a divider, an image and
 * seven text views, all inside a CardView. The class is abstract and has no inflate helpers, so it
 * is usable only through a subclass that passes every view to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableCardBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final CheckBox firstCheckBox;

  public final CheckBox secondCheckBox;

  public final View divider;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView valueText;

  public final TextView detailText;

  public final TextView footerText;

  public final CardView cardView;

  public final ImageView imageView;

  /**
   * Each of the thirteen view arguments is assigned once to its final field. Many arguments share
   * a type, so callers must keep the exact argument order or views end up in the wrong fields.
   */
  protected CheckableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, CheckBox firstCheckBox, CheckBox secondCheckBox, View divider,
      TextView titleText, TextView subtitleText, TextView firstLabel, TextView secondLabel,
      TextView valueText, TextView detailText, TextView footerText, CardView cardView,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.valueText = valueText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.cardView = cardView;
    this.imageView = imageView;
  }

}
