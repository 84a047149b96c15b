/*
 * Holds the title and body TextViews of an onboarding page and inflates that page's layout into a
 * binding of this type. The three-argument inflate fills in the default binding component and
 * forwards to the deprecated overload.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public abstract class LogbookOnboardingPage5Binding extends ViewDataBinding {
    public final TextView body;
    public final TextView title;

    /**
     * The body comes before the title, and because both are TextViews a swapped call compiles but
     * binds the wrong view.
     */
    protected LogbookOnboardingPage5Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView body2, TextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body2;
        this.title = title2;
    }

    public static LogbookOnboardingPage5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attachToRoot through unchanged, and the parent still supplies
        // layout params when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LogbookOnboardingPage5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast relies on the mapper producing a subclass of this type for this layout
        // resource.
        return (LogbookOnboardingPage5Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logbook_business_tracking_onboarding_page_5, root, attachToRoot, _bindingComponent);
    }
}
