/*
 * Setup step view that binds its continue button into a package-private field. It sets no listener
 * itself, so other code in the package attaches the click behavior.
 */
package co.miteno.miteno.ui.setup;

import android.app.Activity;
import android.widget.Button;

import co.miteno.miteno.R;

import dialog.BaseSetupView;

public class SetupNextView extends BaseSetupView {
    Button continueButton;

    public SetupNextView(Activity parentActivity, int id) {
        super(parentActivity, id);
        bindViews();
    }

    private void bindViews() {
        continueButton = (Button) findViewById(R.id.next_btn_continue);
    }
}
