/*
 * Declares view references for setting_toggle_list_item (a barrier, a title, two plain views and a
 * SwitchMaterial), plus the SectionItem.Item.Toggle the row shows. The item field is written by a
 * subclass's setItem and read back through getItem. inflate passes the fixed layout id to the data
 * binding runtime to obtain that subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.section.SectionItem;

public abstract class SettingToggleItemBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final TextView titleText;

  public final View firstView;

  public final View secondView;

  public final SwitchMaterial toggle;

  /**
   * Protected so that the subclass's setItem can store the value that getItem returns.
   */
  protected SectionItem.Item.Toggle item;

  protected SettingToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView titleText, View firstView, View secondView, SwitchMaterial toggle) {
    // Stores the five views once; title and the two plain views must keep their positions, since
    // swapping the View arguments would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.titleText = titleText;
    this.firstView = firstView;
    this.secondView = secondView;
    this.toggle = toggle;
  }

  public static SettingToggleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the binding component registered as default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingToggleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.setting_toggle_list_item, root, attachToRoot, component);
  }

  public abstract void setItem(SectionItem.Item.Toggle item);

  public SectionItem.Item.Toggle getItem() {
      return item;
  }
}
