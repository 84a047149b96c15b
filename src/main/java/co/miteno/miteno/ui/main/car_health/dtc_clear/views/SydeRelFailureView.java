/*
 * Failure screen of the SydeRel clear flow. It inflates its layout into itself and routes its two
 * buttons to the navigator: confirm goes back to the welcome step and exit goes to close.
 */
package co.miteno.miteno.ui.main.car_health.dtc_clear.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.car_health.navigation.SydeRelNavigator;
import co.miteno.miteno.ui.main.car_health.navigation.SydeRelStep;

public class SydeRelFailureView extends LinearLayout {
    private SydeRelNavigator callback;

    public SydeRelFailureView(Context context, SydeRelNavigator callback) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_dtc_clear_failure, this, true);
        // Binding after inflation, with the view as both target and source, lets the binder find
        // the buttons among the children just added.
        ButterKnife.bind(this, this);

        this.callback = callback;
    }

    public void onButtonClick() {
        // With a null callback, both button handlers do nothing.
        if (callback != null) {
            callback.navigate(SydeRelStep.welcome);
        }
    }


    public void onExitClick() {
        if (callback != null) {
            callback.navigate(SydeRelStep.close);
        }
    }
}
