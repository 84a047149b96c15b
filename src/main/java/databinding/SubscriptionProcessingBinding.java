/*
 * Abstract base for the subscription purchase processing screen. It exposes the info text and the
 * progress bar as public fields, and both inflate overloads end in inflateInternal with
 * fragment_subscription_purchase_processing. A subclass supplies the views through the protected
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

/**
 * Base binding for fragment_subscription_purchase_processing: a progress indicator and the text
 * that says which step of the purchase is running.
 */
public abstract class SubscriptionProcessingBinding extends ViewDataBinding {
    public final TextView infoText;

    public final ProgressBar progressBar;

    protected SubscriptionProcessingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView infoText, ProgressBar progressBar) {
        // The local field count goes unchanged to the base class, which sizes its observer slots
        // with it.
        super(_bindingComponent, _root, _localFieldCount);
        this.infoText = infoText;
        this.progressBar = progressBar;
    }

    public static SubscriptionProcessingBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscriptionProcessingBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The return type is inferred from the method's declared type, so the layout must map to a
        // binding of this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subscription_purchase_processing, root, attachToRoot, component);
    }
}
