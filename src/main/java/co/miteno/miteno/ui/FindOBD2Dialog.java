/*
 * Second step of the OBD port help: a dialog that exposes Done, search and support buttons for the
 * caller to wire up.
 */
package co.miteno.miteno.ui;

import android.app.Activity;
import android.widget.Button;

import butterknife.ButterKnife;

import co.miteno.miteno.utils.dialog.BaseDialog2;

public class FindOBD2Dialog extends BaseDialog2 {

    Button btnDone;
    Button btnGoogle;
    Button btnSupport;

    public FindOBD2Dialog(final Activity parent, int layoutId) {
        super(parent, layoutId);
        // Binding inside the constructor fills the button fields, so they are non-null as soon as
        // construction returns.
        ButterKnife.bind(this);
    }

}
