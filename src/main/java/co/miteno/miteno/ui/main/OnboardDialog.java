/*
 * A dialog whose bound OK button dismisses it.
 */
package co.miteno.miteno.ui.main;

import android.app.Activity;

import butterknife.ButterKnife;

import co.miteno.miteno.utils.dialog.BaseDialog2;

public class OnboardDialog extends BaseDialog2 {

    public OnboardDialog(Activity activity, int styleId) {
        super(activity, styleId);
        ButterKnife.bind(this);
    }

    public void onOkClicked() {
        dismiss();
    }
}
