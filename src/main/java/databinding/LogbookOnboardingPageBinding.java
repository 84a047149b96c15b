/*
 * Declares the binding type for a logbook onboarding page, with two buttons, three text views and
 * the root layout, plus an ActionCardViewModel item. A subclass implements setItem to store the
 * item and bind it, and getItem returns the stored value. The static inflate methods inflate
 * fragment_logbook_business_tracking_onboarding_page_7 and cast the result to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;

import logbook.tracking.ActionCardViewModel;

abstract public class LogbookOnboardingPageBinding extends ViewDataBinding {
    // views
    public final MaterialButton positiveButton;
    public final TextView titleText;
    public final MaterialButton negativeButton;
    public final TextView bodyText;
    public final ConstraintLayout rootLayout;
    public final TextView footerText;
    // variables
    protected ActionCardViewModel item;
    protected LogbookOnboardingPageBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton positiveButton
        , TextView titleText
        , MaterialButton negativeButton
        , TextView bodyText
        , ConstraintLayout rootLayout
        , TextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.titleText = titleText;
        this.negativeButton = negativeButton;
        this.bodyText = bodyText;
        this.rootLayout = rootLayout;
        this.footerText = footerText;
    }
    public abstract void setItem(ActionCardViewModel item);

    /**
     * Returns whatever the last setItem stored, or null before any call.
     */
    public ActionCardViewModel getItem() {
        return item;
    }

    public static LogbookOnboardingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LogbookOnboardingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
                
        // The cast holds only if this layout's binding class extends this type.
        return (LogbookOnboardingPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logbook_business_tracking_onboarding_page_7, root, attachToRoot, bindingComponent);
    }
}
