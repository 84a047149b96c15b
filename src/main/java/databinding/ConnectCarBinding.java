/*
 * Holds the progress bar, state icon, state text and the connect and continue buttons of a
 * car-connection screen, and inflates that screen's layout into a binding of this type. The
 * inflate overload that callers use forwards to the deprecated one with the default binding
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public abstract class ConnectCarBinding extends ViewDataBinding {
    public final Button connectButton;
    public final Button continueButton;
    public final ProgressBar progressBar;
    public final ImageView stateIcon;
    public final TextView stateText;

    /**
     * The parameters run progress bar, connect button, state text, continue button, state icon. A
     * subclass must follow this order, because the two Button parameters could be swapped without
     * a compile error.
     */
    protected ConnectCarBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar2, Button connectButton2, TextView stateText2, Button continueButton2, ImageView stateIcon2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar2;
        this.connectButton = connectButton2;
        this.stateText = stateText2;
        this.continueButton = continueButton2;
        this.stateIcon = stateIcon2;
    }

    public static ConnectCarBinding inflate(LayoutInflater inflater) {
        // Uses the globally set default component, which may be null when none was configured.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConnectCarBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // Inflates with no parent and attachToRoot set to false, so the caller has to add the root
        // view to a hierarchy itself. The cast relies on the data binding mapper returning a
        // subclass of this type for that layout.
        return (ConnectCarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_connect_car, null, false, _bindingComponent);
    }
}
