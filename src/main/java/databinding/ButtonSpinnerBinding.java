package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the roadside-assistance colour step (fragment_roadside_assistance_colour): the colour
 * spinner, its label, the title icon and the confirm button.
 */
public abstract class ButtonSpinnerBinding extends ViewDataBinding {
    public final Button buttonYes;

    public final Spinner spinner;

    public final TextView label;

    public final ImageView titleIcon;

    protected ButtonSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button buttonYes, Spinner spinner, TextView label, ImageView titleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonYes = buttonYes;
        this.spinner = spinner;
        this.label = label;
        this.titleIcon = titleIcon;
    }
}
