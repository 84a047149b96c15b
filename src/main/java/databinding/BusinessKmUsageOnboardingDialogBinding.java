/*
 * Holds typed references to the views of the dialog_business_km_usage_onboarding layout: a title
 * and a description, an icon, a ViewPager2 with its TabLayout, primary and secondary Material
 * buttons, and a divider. Callers get an instance from inflate, which passes the fixed layout id
 * to the data binding runtime. Because the class is abstract, the object returned is a subclass
 * whose constructor fills these final fields once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class BusinessKmUsageOnboardingDialogBinding extends ViewDataBinding {
  public final TextView title;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final ImageView icon;

  public final ViewPager2 pager;

  public final TabLayout tabLayout;

  public final TextView description;

  public final View divider;

  /**
   * Stores each view argument in its matching final field; the first three arguments go unchanged
   * to ViewDataBinding.
   */
  protected BusinessKmUsageOnboardingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, MaterialButton primaryButton,
      MaterialButton secondaryButton, ImageView icon, ViewPager2 pager, TabLayout tabLayout,
      TextView description, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.icon = icon;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.description = description;
    this.divider = divider;
  }

  public static BusinessKmUsageOnboardingDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the binding component registered as default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusinessKmUsageOnboardingDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned binding's root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_business_km_usage_onboarding, root, attachToRoot, component);
  }
}
