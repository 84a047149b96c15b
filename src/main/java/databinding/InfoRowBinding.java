/*
 * Holds final references to an info row's icon, title and description views, which the constructor
 * stores once.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView titleTextView;

  /**
   * descriptionTextView and titleTextView are both TextViews, so swapping them compiles but binds
   * each to the other's view.
   */
  protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTextView, ImageView featureIcon, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.featureIcon = featureIcon;
    this.titleTextView = titleTextView;
  }
}
