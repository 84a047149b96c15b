/*
 * Declares the view references for a screen with four Material buttons, two texts, three labels, a
 * RecyclerView and a ConstraintLayout root. There is no inflate helper, so an instance exists only
 * as a concrete subclass that supplies every view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonListBinding extends ViewDataBinding {
  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final MaterialButton thirdButton;

  public final MaterialButton fourthButton;

  public final TextView firstText;

  public final TextView secondText;

  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  /**
   * Copies the eleven view arguments into final fields in parameter order. Swapping two arguments
   * of the same type, such as two buttons or two labels, would compile but wire the wrong views.
   */
  protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
      MaterialButton fourthButton, TextView firstText, TextView secondText,
      ConstraintLayout rootLayout, RecyclerView recyclerView, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

}
