/*
 * Declares the edit-rate dialog's binding type, exposing its TextInputLayout and an
 * EditRateViewModel item that a subclass sets through setItem. The static inflate methods inflate
 * R.layout.edit_rate_dialog and cast the resulting binding to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.google.android.material.textfield.TextInputLayout;

abstract public class EditRateDialogBinding extends ViewDataBinding {
    // views
    public final TextInputLayout inputLayout;
    // variables
    protected app.viewmodels.EditRateViewModel item;
    protected EditRateDialogBinding(Object bindingComponent, View root, int localFieldCount
        , TextInputLayout inputLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.inputLayout = inputLayout;
    }
    public abstract void setItem(app.viewmodels.EditRateViewModel item);

    public static EditRateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing the process-wide default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EditRateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
                
        // The cast relies on the layout resource being one whose binding class extends this type.
        return (EditRateDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_rate_dialog, root, attachToRoot, bindingComponent);
    }
}
