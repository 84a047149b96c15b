/*
 * Declares the views and the ActionCardViewModel variable of a business-tracking onboarding page
 * that embeds an included trip item binding. It also offers inflate helpers that build the binding
 * for a fixed layout. Subclasses implement setViewModel, and getViewModel returns whatever model
 * was last stored in mViewModel.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public abstract class OnboardingPageBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView bodyText;
    public final com.airbnb.lottie.LottieAnimationView handAnimation;
    /**
     * This holds the included layout's binding, not a view, and it has its own model and
     * lifecycle.
     */
    public final TripDetailsBindingBase onboardingItem;
    public final android.widget.TextView titleText;

    // variables
    protected logbook.tracking.ActionCardViewModel mViewModel;

    protected OnboardingPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bodyText
        , com.airbnb.lottie.LottieAnimationView handAnimation
        , android.widget.TextView titleText
        , TripDetailsBindingBase onboardingItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.handAnimation = handAnimation;
        this.onboardingItem = onboardingItem;
        this.titleText = titleText;
    }
    public abstract void setViewModel(logbook.tracking.ActionCardViewModel ViewModel);

    public logbook.tracking.ActionCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes the default component from DataBindingUtil, which is null unless one has been set.
     */
    public static OnboardingPageBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OnboardingPageBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot, Object component) {
        // The cast to this type relies on that layout's binding class being an
        // OnboardingPageBinding.
        return (OnboardingPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logbook_business_tracking_onboarding_page_2, root, attachToRoot, component);
    }
}
