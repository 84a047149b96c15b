/*
 * Declares the typed view handles and inflation entry points for the business-tracking onboarding
 * dialog layout. A concrete subclass fills the fields and implements setViewModel. Callers inflate
 * through inflate, which resolves the layout resource and returns the binding the data binding
 * library builds for it, then attach an ActionCardViewModel with setViewModel.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import logbook.tracking.ActionCardViewModel;

public abstract class BusinessTrackingOnboardingBinding2 extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView logbookIcon;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView title;
    /**
     * Stays null until the subclass's setViewModel writes it, and the subclass's click handler
     * reads it at tap time.
     */
    @Bindable
    protected ActionCardViewModel mViewModel;

    protected BusinessTrackingOnboardingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                                 MaterialButton actionButton, ImageView logbookIcon, ViewPager2 pager,
                                                 TabLayout tabLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.logbookIcon = logbookIcon;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.title = title;
    }

    @NonNull
    public static BusinessTrackingOnboardingBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default DataBindingComponent, which is null when none
        // has been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusinessTrackingOnboardingBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library's generic result is returned as this type, and attachToRoot decides whether
        // the inflated root is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_logbook_business_tracking_onboarding, root, attachToRoot, component);
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ActionCardViewModel viewModel);
}
