/*
 * Wraps a premium service item with an icon, title and description, an action button, a divider,
 * the item container and a nested renewal-info binding. It is obtained by calling bind on a view
 * already inflated from premium_service_item, not by inflating. The one-argument bind supplies the
 * default component and forwards to the deprecated overload.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;

public abstract class PremiumServiceItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout premiumServiceItem;

  @NonNull
  public final RenewsActiveInfoBinding premiumServiceRenewsActiveInfo;

  @NonNull
  public final TextView titleTextView;

  /**
   * The parameter named actionTextView is stored in actionButton. The nested binding comes first,
   * ahead of every view.
   */
  protected PremiumServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RenewsActiveInfoBinding premiumServiceRenewsActiveInfo, MaterialButton actionTextView,
      TextView titleTextView, ImageView iconView, TextView descriptionTextView,
      ConstraintLayout premiumServiceItem, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumServiceRenewsActiveInfo = premiumServiceRenewsActiveInfo;
    this.actionButton = actionTextView;
    this.titleTextView = titleTextView;
    this.iconView = iconView;
    this.descriptionTextView = descriptionTextView;
    this.premiumServiceItem = premiumServiceItem;
    this.divider = divider;
  }

  public static PremiumServiceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumServiceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is built for the premium_service_item layout id, and the cast assumes the view
    // belongs to that layout.
    return (PremiumServiceItemBinding)ViewDataBinding.bind(component, view, R.layout.premium_service_item);
  }
}
