/*
 * Builds a LinearLayout that inflates item_dtc_clear_welcome into itself and binds its exit and
 * confirm buttons with ButterKnife. Confirm moves the navigator to SydeRelStep.step and exit moves
 * it to SydeRelStep.close.
 */
package co.miteno.miteno.ui.main.car_health.dtc_clear.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.car_health.flow.SydeRelNavigator;
import co.miteno.miteno.ui.main.car_health.flow.SydeRelStep;

public class SydeRelWelcomeView extends LinearLayout {

    private SydeRelNavigator listener;

    public SydeRelWelcomeView(final Context context, final SydeRelNavigator listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true places the layout inside this view, so the binder finds both buttons
        // under this.
        inflater.inflate(R.layout.item_dtc_clear_welcome, this, true);
        ButterKnife.bind(this, this);
        this.listener = listener;
    }

    public void onButtonClick() {
        // A null navigator turns both handlers into no-ops.
        if (listener != null) listener.navigate(SydeRelStep.step);
    }

    public void onExitClick() {
        if (listener != null) listener.navigate(SydeRelStep.close);
    }
}
