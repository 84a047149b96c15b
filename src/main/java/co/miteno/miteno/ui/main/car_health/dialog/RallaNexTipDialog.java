/*
 * Shows a tip dialog for one TipTopic. The constructor binds the image, title and message views,
 * then fills them with a fixed picture, heading and text for that topic. The confirm button closes
 * the dialog.
 */
package co.miteno.miteno.ui.main.car_health.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.TipTopic;
import co.miteno.miteno.utils.dialog.BaseDialog2;

public class RallaNexTipDialog extends BaseDialog2 {
    ImageView image;
    TextView title;
    TextView message;



    public RallaNexTipDialog(Activity activity, int theme, TipTopic topic) {
        super(activity, theme);

        this.activity = activity;

        // Binding must come before showTip, because showTip writes to the bound views.
        ButterKnife.bind(this);

        showTip(topic);
    }

    private void showTip(TipTopic topic)  {
        // Only tyreRotation and tyrePressure are handled; any other topic leaves the three views
        // unset by this method. A null topic makes the switch throw a NullPointerException.
        switch(topic) {
            case tyreRotation: {
                image.setImageResource(R.drawable.tyre_rotation);
                title.setText("Tyre Rotation");
                message.setText("Rotating your tyres periodically helps stop uneven wear of your tyres and generally prolongs their lifespan.\n\nWhen rotating your tyres each tyre needs to be removed and refitted in a different position on your car. It is generally recommended to rotate your tyres once every twelve months, or every 10,000 kilometers.");
            } break;
            case tyrePressure: {
                image.setImageResource(R.drawable.tyre_pressure);
                title.setText("Tyre Pressure");
                message.setText("Tyres slowly but surely lose pressure everyday and need regular checks to maintain the correct pressure.\n\nThe correct air pressure may be found in the vehicle owner's manual, on the jamb of the driver’s door, (tyre placard), the doorpost, glove box door or fuel flap.\n\nThere are major benefits to keeping the correct air pressure in your tyres: they last longer, you save on fuel, your car’s handling is enhanced and accidents are prevented.");
            } break;
        }
    }

    /**
     * The binder wires this method to the confirm button.
     */
    public void onButtonClick() {
        dismiss();
    }
}
