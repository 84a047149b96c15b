package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for inactive_roadside_assist_item, the premium-services row of a vehicle whose
 * roadside assist is not active: its icon, name, description and activate button.
 */
public abstract class InactiveRoadsideAssistItemBinding extends ViewDataBinding {
    public final MaterialButton activateButton;

    public final TextView premiumServiceDescription;

    public final ImageView premiumServiceIcon;

    public final TextView premiumServiceName;

    protected InactiveRoadsideAssistItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton activateButton, TextView premiumServiceDescription,
            ImageView premiumServiceIcon, TextView premiumServiceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activateButton = activateButton;
        this.premiumServiceDescription = premiumServiceDescription;
        this.premiumServiceIcon = premiumServiceIcon;
        this.premiumServiceName = premiumServiceName;
    }

    /**
     * Binds an already inflated inactive_roadside_assist_item view with the default component.
     */
    public static InactiveRoadsideAssistItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InactiveRoadsideAssistItemBinding bind(View view, Object component) {
        return (InactiveRoadsideAssistItemBinding) ViewDataBinding.bind(component, view, R.layout.inactive_roadside_assist_item);
    }
}
