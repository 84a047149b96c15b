/*
 * Shows the not-sure step of business setup, a layout with a single confirm action that sends the
 * navigator to the settings step.
 */
package co.miteno.miteno.ui.main.business.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.setup.BusinessSetupNavigator;
import co.miteno.miteno.ui.main.setup.BusinessSetupStep;

public class BusinessSetupNotSureView extends LinearLayout {

    private BusinessSetupNavigator listener;

    /**
     * The layout is inflated into this view and then bound with this as both target and source, so
     * the button id is found among its children.
     */
    public BusinessSetupNotSureView(final Context context, BusinessSetupNavigator listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_business_setup_not_sure, this, true);
        ButterKnife.bind(this, this);
        this.listener = listener;
    }

    public void onButtonClick() {
        if (listener != null) {
            listener.navigateTo(BusinessSetupStep.settings);
        }
    }
}
