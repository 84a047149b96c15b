/*
 * Binds a clickable settings row, exposing an icon, a barrier, title and subtitle texts, and top
 * and bottom dividers. The row's model is a SectionItem.Item.Clickable, stored in mViewModel by
 * the subclass's setViewModel. The static inflate methods build the row from
 * setting_clickable_list_item. The three-argument version only fills in the default binding
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import co.miteno.miteno.R;

public abstract class SettingClickableItemBinding extends androidx.databinding.ViewDataBinding {
    protected app.section.SectionItem.Item.Clickable mViewModel;
    public final android.widget.ImageView icon;
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final android.widget.TextView titleText;
    public final android.view.View topDivider;
    public final android.view.View bottomDivider;
    public final android.widget.TextView subtitleText;

  protected SettingClickableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView icon
    , androidx.constraintlayout.widget.Barrier barrier
    , android.widget.TextView titleText
    , android.view.View topDivider
    , android.view.View bottomDivider
    , android.widget.TextView subtitleText
  ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.barrier = barrier;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(app.section.SectionItem.Item.Clickable viewModel);

  /**
   * With attachToRoot false, the parent only supplies layout params and the caller adds the row
   * itself. With true, the row is added to root immediately.
   */
  public static SettingClickableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SettingClickableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<SettingClickableItemBinding>inflateInternal(inflater, R.layout.setting_clickable_list_item, root, attachToRoot, bindingComponent);
  }
}
