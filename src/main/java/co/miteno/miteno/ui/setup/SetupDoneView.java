/*
 * Final setup step view that binds a continue button and two find buttons through BaseSetupView's
 * lookup. It sets no listeners, so click handling is left to code in the package that uses these
 * package-private fields.
 */
package co.miteno.miteno.ui.setup;

import android.app.Activity;
import android.widget.Button;

import co.miteno.miteno.R;

import dialog.BaseSetupView;

public class SetupDoneView extends BaseSetupView {
    Button continueButton;
    Button findButton1;
    Button findButton3;

    public SetupDoneView(Activity parentActivity, int id) {
        super(parentActivity, id);
        bindViews();
    }

    private void bindViews() {
        continueButton = (Button) findViewById(R.id.done_btn_continue);
        findButton1 = (Button) findViewById(R.id.btn_find1);
        findButton3 = (Button) findViewById(R.id.btn_find3);
    }
}
