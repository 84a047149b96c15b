package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * A dialog over an activity that shows one content view: a layout inflated at construction (the
 * setup and tip dialogs) or a view that the caller builds (the trouble-code clearing flow, which
 * swaps its screens with setContentView). Subclasses keep the activity to start screens or show
 * alerts from.
 */
public class BaseSetupView extends Dialog {

    protected Activity activity;

    public BaseSetupView(Activity activity, int layoutResId) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
    }

    public BaseSetupView(Activity activity, View content) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }
}
