/*
 * Binding base for the page-4 onboarding layout, with two text views, a nested trip-details
 * binding and a bindable view model that has a public getter and an abstract setter. The
 * three-argument inflate uses the default component and forwards to the deprecated overload, which
 * inflates the layout and casts the result.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import logbook.tracking.ActionCardViewModel;

import co.miteno.miteno.R;

public abstract class OnboardingPage4Binding extends ViewDataBinding {
  @Bindable
  protected ActionCardViewModel mViewModel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tripOnboardingTitle;

  /**
   * This is a binding object rather than a view, so its widgets are reached through infoView's own
   * fields.
   */
  @NonNull
  public final TripDetailsBindingBase infoView;

  protected OnboardingPage4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitle, TextView tripOnboardingTitle, TripDetailsBindingBase infoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.tripOnboardingTitle = tripOnboardingTitle;
    this.infoView = infoView;
  }

  public abstract void setViewModel(@Nullable ActionCardViewModel viewModel);

  public ActionCardViewModel getViewModel() {
    // Returns the current mViewModel, which is null until something assigns it.
    return mViewModel;
  }

  @NonNull
  public static OnboardingPage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingPage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OnboardingPage4Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logbook_business_tracking_onboarding_page_4, root, attachToRoot, component);
  }
}
