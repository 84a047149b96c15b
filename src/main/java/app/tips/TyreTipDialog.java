/*
 * Shows a tip dialog for one tyre reminder type. The constructor finds the image, title, message
 * and confirm-button views, then fills the first three with that type's picture and text. Tapping
 * confirm only dismisses the dialog. Only the rotation and pressure types have content of their
 * own.
 */
package app.tips;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.miteno.miteno.R;

import app.concurrent.ReminderType;

import dialog.BaseSetupView;

public class TyreTipDialog extends BaseSetupView {
  ImageView image;
  TextView title;
  TextView message;
  public TyreTipDialog(Activity activity, int themeResId, ReminderType type) {
    super(activity, themeResId);
    this.activity = activity;
    // Views must be bound before showTip, because showTip writes into image, title and message;
    // swapping these two calls would use null fields.
    bindViews();
    showTip(type);
  }

  private void bindViews() {
    image = (ImageView)findViewById(R.id.image);
    title = (TextView)findViewById(R.id.title);
    message = (TextView)findViewById(R.id.message);
    TyreTipDialog that = this;
    findViewById(R.id.button_confirm).setOnClickListener(v -> that.onConfirmClicked(v));
  }

  /**
   * Each supported case sets all three views together. A type without a case skips the switch, so
   * the dialog keeps whatever content its layout defines; a new reminder type needs its own case
   * here.
   */
  private void showTip(ReminderType type) {
    switch (type) {
      case tyreRotation:
        image.setImageResource(R.drawable.tyre_rotation);
        title.setText("Tyre Rotation");
        message.setText("Rotating your tyres periodically helps stop uneven wear of your tyres and generally prolongs their lifespan.\n\n" +
          "When rotating your tyres each tyre needs to be removed and refitted in a different position on your car. It is generally recommended to rotate your tyres once every twelve months, or every 10,000 kilometers.");
        break;
      case tyrePressure:
        image.setImageResource(R.drawable.tyre_pressure);
        title.setText("Tyre Pressure");
        message.setText("Tyres slowly but surely lose pressure everyday and need regular checks to maintain the correct pressure.\n\n" +
          "The correct air pressure may be found in the vehicle owner's manual, on the jamb of the driver’s door, (tyre placard), the doorpost, glove box door or fuel flap.\n\n" +
          "There are major benefits to keeping the correct air pressure in your tyres: they last longer, you save on fuel, your car’s handling is enhanced and accidents are prevented.");
        break;
      default:
        break;
    }
  }

  private void onConfirmClicked(View v) {
    dismissTip();
  }

  private void dismissTip() {
    dismiss();
  }
}
