/*
 * Shows the failure screen of the firmware update flow. It inflates its layout, lets ButterKnife
 * fill its view fields, sets fixed texts, and turns the two button clicks into UpdateFlowEvents
 * sent to the listener.
 */
package co.miteno.miteno.ui.firmware_update.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.services.FirmwareService;
import co.miteno.miteno.ui.flow.UpdateFlowEvent;
import co.miteno.miteno.ui.flow.UpdateFlowListener;

public class FirmwareUpdateFailed extends LinearLayout {

    private UpdateFlowListener listener;

    Button mTryAgainButton;

    Button mLaterButton;

    TextView mTitleText;

    TextView mSubtitleText;

    TextView mMessageText;

    public FirmwareUpdateFailed(Context context, UpdateFlowListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_dtc_clear_failure, this, true);
        // Must run after inflate and before bindTexts, because the fields stay null until the
        // binder fills them from the inflated children.
        ButterKnife.bind(this, this);

        this.listener = listener;
        bindTexts();
    }

    private void bindTexts(){
        mLaterButton.setText("Update Later");
        mTryAgainButton.setText("Try Again");

        mTitleText.setText("MITENO Update");
        mSubtitleText.setText("Update failed");
        mMessageText.setText("Oops, it seems that your update failed. Please try again later.");
    }

    /**
     * Handles the try-again button by asking the firmware singleton whether an update is
     * available. If one is, it restarts the flow with start. Otherwise it shows a message and then
     * sends close. With a null listener nothing happens.
     */
    public void onButtonClick() {
        if (listener != null) {
            if(FirmwareService.getInstance().isUpdateAvailable()) {
                listener.onEvent(UpdateFlowEvent.start);
            } else {
                listener.showMessage("Update Not Available", "Please try later");
                listener.onEvent(UpdateFlowEvent.close);
            }
        }
    }

    public void onExitClick() {
        if (listener != null) {
            listener.onEvent(UpdateFlowEvent.close);
        }
    }
}
