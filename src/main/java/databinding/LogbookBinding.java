/*
 * Abstract holder for a logbook screen. It exposes one MaterialButton and three TextViews, which a
 * concrete subclass finds and passes, in a fixed position, to the protected constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class LogbookBinding extends ViewDataBinding {
  public final MaterialButton atoLogbookButton;

  public final TextView explanation1;

  public final TextView explanation2;

  public final TextView title;

  /**
   * The three TextView parameters share a type, so swapping two of them compiles but puts text in
   * the wrong view.
   */
  protected LogbookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton atoLogbookButton, TextView explanation1, TextView explanation2, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atoLogbookButton = atoLogbookButton;
    this.explanation1 = explanation1;
    this.explanation2 = explanation2;
    this.title = title;
  }
}
