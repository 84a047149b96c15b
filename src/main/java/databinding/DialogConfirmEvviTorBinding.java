/*
 * Declares the views of the split-trip confirmation layout as public final fields, each set once
 * in the constructor. A protected model field is filled by a subclass's setModel, and getModel
 * reads it back; it is null until setModel is called. The static inflate methods inflate that
 * layout through the default component or a given one and return the binding for it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.trip.split.EvviTorViewModel;
import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Base binding for dialog_confrim_split_trip, the split-trip confirmation: cancel (first) and
 * split (second) buttons and the do-not-ask-again check box, all forwarded to the model.
 */
public abstract class DialogConfirmEvviTorBinding extends ViewDataBinding {
    public final MaterialButton firstButton;

    public final View divider;

    public final MaterialCheckBox splitCheckBox;

    public final TextView header;

    public final MaterialButton secondButton;

    public final ImageView evviTorIcon;

    public final TextView title;

    protected EvviTorViewModel model;

    protected DialogConfirmEvviTorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton firstButton, View divider, MaterialCheckBox splitCheckBox, TextView header,
            MaterialButton secondButton, ImageView evviTorIcon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.divider = divider;
        this.splitCheckBox = splitCheckBox;
        this.header = header;
        this.secondButton = secondButton;
        this.evviTorIcon = evviTorIcon;
        this.title = title;
    }

    /**
     * Abstract, so the concrete binding for the layout decides how a new model reaches the views.
     */
    public abstract void setModel(EvviTorViewModel model);

    public EvviTorViewModel getModel() {
        return model;
    }

    public static DialogConfirmEvviTorBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogConfirmEvviTorBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confrim_split_trip, root, attachToRoot, component);
    }
}
