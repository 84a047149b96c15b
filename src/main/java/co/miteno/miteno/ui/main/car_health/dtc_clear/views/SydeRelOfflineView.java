/*
 * Offline screen of the SydeRel flow with a single exit button that asks the navigator to close.
 */
package co.miteno.miteno.ui.main.car_health.dtc_clear.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.car_health.navigation.SydeRelNavigator;
import co.miteno.miteno.ui.main.car_health.navigation.SydeRelStep;

public class SydeRelOfflineView extends LinearLayout {
    private SydeRelNavigator callback;

    public SydeRelOfflineView(Context context, SydeRelNavigator callback){
        super(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_dtc_clear_offline, this, true);
        // Binding happens after inflation so the exit button already exists when its click
        // listener is attached.
        ButterKnife.bind(this, this);

        this.callback = callback;
    }

    public void onExitClick() {
        // A null callback makes exit a no-op.
        if (callback != null) {
            callback.navigate(SydeRelStep.close);
        }
    }
}
