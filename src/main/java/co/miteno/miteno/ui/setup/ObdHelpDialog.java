/*
 * Help dialog for OBD setup built on BaseSetupView. It binds three buttons: OK dismisses the
 * dialog, and Support opens a support web page through the parent activity. The force button is
 * only bound and gets no listener here.
 */
package co.miteno.miteno.ui.setup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import co.miteno.miteno.R;

import dialog.BaseSetupView;

public class ObdHelpDialog extends BaseSetupView {
    Button forceButton;

    public ObdHelpDialog(Activity parentActivity, int id) {
        super(parentActivity, id);
        bindViews();
    }

    private void bindViews() {
        forceButton = (Button) findViewById(R.id.obd_btn_force);
        Button okButton = (Button) findViewById(R.id.obd_btn_ok);
        Button supportButton = (Button) findViewById(R.id.obd_btn_support);

        okButton.setOnClickListener(this::onOkClicked);
        supportButton.setOnClickListener(this::onSupportClicked);
    }

    private void openSupportPage() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.acmedrive.example/support/home"));
        // The browser is launched only when the base view holds an activity; otherwise the click
        // does nothing.
        if (activity != null) {
            activity.startActivity(browserIntent);
        }
    }

    private void onOkClicked(View view) {
        closeDialog();
    }

    private void onSupportClicked(View view) {
        openSupportPage();
    }

    private void closeDialog() {
        dismiss();
    }
}
