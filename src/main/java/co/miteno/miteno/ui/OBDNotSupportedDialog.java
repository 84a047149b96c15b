/*
 * Dialog with an OK action that dismisses it, a support action that opens the support page, and a
 * btnForce field for the caller to wire; the constructor's binding sets up all three.
 */
package co.miteno.miteno.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import butterknife.ButterKnife;

import co.miteno.miteno.utils.dialog.BaseDialog2;

public class OBDNotSupportedDialog extends BaseDialog2 {

    Button btnForce;

    public OBDNotSupportedDialog(final Activity parent, int layoutId) {
        super(parent, layoutId);
        ButterKnife.bind(this);
    }

    public void onOkClick() {
        dismiss();
    }

    public void onSupportClick() {
        // The page opens only when the inherited activity is set; otherwise the click has no
        // effect. Either way, the dialog stays open.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.app.example/support/home"));
        if (activity != null) {
            activity.startActivity(i);
        }
    }
}
