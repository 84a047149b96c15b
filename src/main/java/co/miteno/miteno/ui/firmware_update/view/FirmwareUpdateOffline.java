/*
 * Shows the offline screen of the update flow. It inflates its layout, binds views with
 * ButterKnife, sets the message from a string resource and the button label, and reports an exit
 * click to the listener as a close event.
 */
package co.miteno.miteno.ui.firmware_update.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.flow.UpdateFlowEvent;
import co.miteno.miteno.ui.flow.UpdateFlowListener;

public class FirmwareUpdateOffline extends LinearLayout {

    private UpdateFlowListener listener;

    Button mUpdateButton;

    TextView mMessage;

    public FirmwareUpdateOffline(Context context, UpdateFlowListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_dtc_clear_offline, this, true);
        // Has to follow inflate, since the binder looks the views up among the children just
        // added, and has to precede bindTexts, which uses the fields.
        ButterKnife.bind(this, this);

        this.listener = listener;
        bindTexts();
    }

    private void bindTexts() {
        mMessage.setText(R.string.fw_update_offline_message_title);
        mUpdateButton.setText("Update");
    }

    public void onExitClick() {
        if (listener != null) {
            listener.onEvent(UpdateFlowEvent.close);
        }
    }
}
