/*
 * Shows the first step of business setup: confirm moves the navigator on to step two and cancel
 * dismisses the setup. Either action is skipped when no navigator was given.
 */
package co.miteno.miteno.ui.main.business.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.setup.BusinessSetupNavigator;
import co.miteno.miteno.ui.main.setup.BusinessSetupStep;

public class BusinessSetupOneView extends LinearLayout {

    TextView mTitle;
    TextView mDescription;
    Button mConfirmButton;
    Button mCancelButton;

    private BusinessSetupNavigator listener;

    /**
     * Binding runs before the navigator is stored. The bound views are the title, the message and
     * the two buttons of the inflated layout.
     */
    public BusinessSetupOneView(final Context context, BusinessSetupNavigator listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_business_setup_one, this, true);
        ButterKnife.bind(this, this);
        this.listener = listener;
    }

    public void onButtonClick() {
        if (listener != null) {
            listener.navigateTo(BusinessSetupStep.stepTwo);
        }
    }

    public void onCancelClick() {
        if (listener != null) {
            listener.dismiss();
        }
    }
}
