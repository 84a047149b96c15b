/*
 * Declares typed view handles for the business kilometre usage onboarding layout, plus a static
 * way to inflate that layout into a binding. Both inflate overloads lead to
 * ViewDataBinding.inflateInternal with the same layout resource; the shorter one supplies
 * DataBindingUtil's default component. A concrete subclass receives the views it has already
 * located and hands them to the protected constructor. The constructor stores them in final public
 * fields, so callers reach each view directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.BusinessKmUsageProgressBarView;

public abstract class AbstractBusinessKmUsageBinding extends ViewDataBinding  {
    // views
    public final TextView businessKmUsageOnboardingText;
    /**
     * Like every view field here, it is assigned once in the constructor and may be null, because
     * each view parameter accepts null.
     */
    public final BusinessKmUsageProgressBarView progressBar;
    public final FrameLayout progressBarContainer;
    public final ImageView remainingColor;
    public final TextView remainingColorText;
    public final ImageView tripExportedColor;
    public final TextView tripExportedColorText;
    public final ImageView tripTaggedColor;
    public final TextView tripTaggedColorText;

    /**
     * Delegates with DataBindingUtil's default component. When attachToRoot is true, the new
     * hierarchy is added to root, as with a plain LayoutInflater call.
     */
    @NonNull
    public static AbstractBusinessKmUsageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AbstractBusinessKmUsageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout resolves to a subclass of this type. Any other binding class
        // makes this line throw ClassCastException.
        return (AbstractBusinessKmUsageBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.fragment_business_km_usage_onboarding1,
                root,
                attachToRoot,
                component);
    }
    /**
     * The views arrive already located and cast by the subclass. Nothing here checks them, so a
     * null argument stays null in its field.
     */
    protected AbstractBusinessKmUsageBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable TextView businessKmUsageOnboardingText
        , @Nullable BusinessKmUsageProgressBarView progressBar
        , @Nullable FrameLayout progressBarContainer
        , @Nullable ImageView remainingColor
        , @Nullable TextView remainingColorText
        , @Nullable ImageView tripExportedColor
        , @Nullable TextView tripExportedColorText
        , @Nullable ImageView tripTaggedColor
        , @Nullable TextView tripTaggedColorText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.businessKmUsageOnboardingText = businessKmUsageOnboardingText;
        this.progressBar = progressBar;
        this.progressBarContainer = progressBarContainer;
        this.remainingColor = remainingColor;
        this.remainingColorText = remainingColorText;
        this.tripExportedColor = tripExportedColor;
        this.tripExportedColorText = tripExportedColorText;
        this.tripTaggedColor = tripTaggedColor;
        this.tripTaggedColorText = tripTaggedColorText;
    }
}
