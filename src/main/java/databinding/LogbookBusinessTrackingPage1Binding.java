/*
 * Gives typed access to the title and body text views of the first logbook business tracking
 * onboarding page, with inflate overloads that load that layout. No variables are declared, so
 * there is no view model to set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LogbookBusinessTrackingPage1Binding extends ViewDataBinding {


    // views
    public final android.widget.TextView bodyText;
    public final android.widget.TextView titleText;

    /**
     * bodyText comes before titleText. Both are TextViews, so swapping the arguments compiles yet
     * puts each text in the other view.
     */
    protected LogbookBusinessTrackingPage1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bodyText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText =  bodyText;
        this.titleText =  titleText;
    }

    public static LogbookBusinessTrackingPage1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LogbookBusinessTrackingPage1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LogbookBusinessTrackingPage1Binding)ViewDataBinding.inflateInternal(inflater, co.miteno.miteno.R.layout.fragment_logbook_business_tracking_onboarding_page_1, root, attachToRoot, bindingComponent);
    }

}
