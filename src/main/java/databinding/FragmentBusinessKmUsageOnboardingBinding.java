/*
 * Declares the five views of the third km-usage onboarding page as public final fields, which
 * subclasses set through the constructor. Two static inflate methods create the binding for that
 * layout.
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

/**
 * Base binding for fragment_business_km_usage_onboarding3, the third km-usage onboarding page: its
 * text, the usage bar and the tagged-trips legend.
 */
public abstract class FragmentBusinessKmUsageOnboardingBinding extends ViewDataBinding {
    public final TextView onboardingText;

    public final BusinessKmUsageProgressBarView progressBar;

    public final FrameLayout progressBarContainer;

    public final ImageView tripTaggedColor;

    public final TextView tripTaggedColorText;

    protected FragmentBusinessKmUsageOnboardingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView onboardingText, BusinessKmUsageProgressBarView progressBar,
            FrameLayout progressBarContainer, ImageView tripTaggedColor, TextView tripTaggedColorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.onboardingText = onboardingText;
        this.progressBar = progressBar;
        this.progressBarContainer = progressBarContainer;
        this.tripTaggedColor = tripTaggedColor;
        this.tripTaggedColorText = tripTaggedColorText;
    }

    public static FragmentBusinessKmUsageOnboardingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // A component set with DataBindingUtil.setDefaultComponent is used here; if none is set,
        // null is passed on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBusinessKmUsageOnboardingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates fragment_business_km_usage_onboarding3 under root and returns
        // the binding made for it. Its generic result is inferred from this method's return type,
        // so the result comes back typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_business_km_usage_onboarding3, root, attachToRoot, component);
    }
}
