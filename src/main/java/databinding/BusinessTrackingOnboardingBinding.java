/*
 * Abstract binding for the third business-tracking onboarding page. It holds the page's title,
 * body and footer texts, an image, a Lottie animation, the content layout and a nested
 * page-switcher binding, plus an ActionCardViewModel variable. Callers get an instance through
 * inflate, which inflates the page layout and returns the concrete subclass that data binding
 * creates for it. Implementing setViewModel is left to that subclass, and getViewModel returns
 * null until a value is stored.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.airbnb.lottie.LottieAnimationView;

import logbook.tracking.ActionCardViewModel;

public abstract class BusinessTrackingOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView footerText;
    /**
     * This field is the binding of an included layout rather than a view; the included layout's
     * own views are reached through it.
     */
    @NonNull
    public final TripDetailsBindingBase pageSwitcher;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    protected ActionCardViewModel viewModel;

    protected BusinessTrackingOnboardingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView titleText, TextView bodyText,
            ConstraintLayout contentLayout, LottieAnimationView animationView, ImageView imageView,
            TextView footerText, TripDetailsBindingBase pageSwitcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.imageView = imageView;
        this.footerText = footerText;
        this.pageSwitcher = pageSwitcher;
    }

    /**
     * Uses the default component registered with DataBindingUtil, which is null unless the app has
     * installed one.
     */
    @NonNull
    public static BusinessTrackingOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessTrackingOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // add the returned root view itself.
        return (BusinessTrackingOnboardingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_logbook_business_tracking_onboarding_page_3, root, attachToRoot,
                _bindingComponent);
    }

    public abstract void setViewModel(@Nullable ActionCardViewModel viewModel);

    public ActionCardViewModel getViewModel() {
        return viewModel;
    }
}
