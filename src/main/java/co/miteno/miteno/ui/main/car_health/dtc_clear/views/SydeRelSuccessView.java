/*
 * Builds a LinearLayout that inflates item_dtc_clear_success into itself and binds itself with
 * ButterKnife. Its binder names onButtonClick as the confirm button's handler, and that handler
 * moves the navigator to SydeRelStep.close.
 */
package co.miteno.miteno.ui.main.car_health.dtc_clear.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.car_health.flow.SydeRelNavigator;
import co.miteno.miteno.ui.main.car_health.flow.SydeRelStep;

public class SydeRelSuccessView extends LinearLayout {

    private SydeRelNavigator listener;

    public SydeRelSuccessView(final Context context, final SydeRelNavigator listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // and bind(this, this) searches for them there.
        inflater.inflate(R.layout.item_dtc_clear_success, this, true);
        ButterKnife.bind(this, this);
        this.listener = listener;
    }

    public void onButtonClick() {
        // With a null navigator the click does nothing.
        if (listener != null) listener.navigate(SydeRelStep.close);
    }
}
