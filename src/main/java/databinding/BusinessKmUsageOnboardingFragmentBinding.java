/*
 * Holds typed references to the views of the fragment_business_km_usage_onboarding2 layout: a
 * title, a BusinessKmUsageProgressBarView, a FrameLayout container, and three text lines led by
 * icon, secondIcon and thirdIcon. Instances come from inflate, which passes the layout id to the
 * data binding runtime and returns a subclass of this abstract class with every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.BusinessKmUsageProgressBarView;

public abstract class BusinessKmUsageOnboardingFragmentBinding extends ViewDataBinding {
  public final TextView title;

  public final BusinessKmUsageProgressBarView progressView;

  public final FrameLayout container;

  public final ImageView icon;

  public final TextView firstText;

  public final ImageView secondIcon;

  public final TextView secondText;

  public final ImageView thirdIcon;

  public final TextView thirdText;

  /**
   * The nine view arguments land one-to-one in the final fields, so a subclass must pass them in
   * this exact order. Several share a type, so a swap would still compile.
   */
  protected BusinessKmUsageOnboardingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, BusinessKmUsageProgressBarView progressView,
      FrameLayout container, ImageView icon, TextView firstText, ImageView secondIcon,
      TextView secondText, ImageView thirdIcon, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.progressView = progressView;
    this.container = container;
    this.icon = icon;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
    this.thirdIcon = thirdIcon;
    this.thirdText = thirdText;
  }

  public static BusinessKmUsageOnboardingFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the binding component registered as default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusinessKmUsageOnboardingFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id is fixed, so this method always produces this one layout for this binding
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_business_km_usage_onboarding2, root, attachToRoot, component);
  }
}
