package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the odometer-reading popup (fragment_logbook_odometer_reading_popup): the hint, the
 * number field (a plain layout with text_label and edit_text) and the yes and no buttons.
 */
public abstract class ConfirmDialogBinding2 extends ViewDataBinding {
    public final Button buttonNo;

    public final Button buttonYes;

    public final TextView hintText;

    public final View inputView;

    protected ConfirmDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            Button buttonNo, Button buttonYes, TextView hintText, View inputView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNo = buttonNo;
        this.buttonYes = buttonYes;
        this.hintText = hintText;
        this.inputView = inputView;
    }
}
