/*
 * Binds a page layout for logbook business-tracking onboarding and exposes its title and body text
 * views as final fields. It has no view model. The static inflate methods load the page layout,
 * and the three-argument form adds the default binding component before delegating.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import co.miteno.miteno.R;

public abstract class OnboardingPage6Binding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.TextView bodyText;

  protected OnboardingPage6Binding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView titleText
    , android.widget.TextView bodyText
  ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  public static OnboardingPage6Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static OnboardingPage6Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding attached to its root, typed as
    // this class.
    return androidx.databinding.ViewDataBinding.<OnboardingPage6Binding>inflateInternal(inflater, R.layout.fragment_logbook_business_tracking_onboarding_page_6, root, attachToRoot, bindingComponent);
  }
}
