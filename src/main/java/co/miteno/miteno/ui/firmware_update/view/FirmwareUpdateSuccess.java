/*
 * Shows the success screen of the update flow. It inflates its layout, has ButterKnife fill the
 * three text fields, sets fixed texts, and sends a close event to the listener when its button is
 * clicked.
 */
package co.miteno.miteno.ui.firmware_update.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.flow.UpdateFlowEvent;
import co.miteno.miteno.ui.flow.UpdateFlowListener;

public class FirmwareUpdateSuccess extends LinearLayout {

    private UpdateFlowListener listener;

    TextView mTitleText;

    TextView mSubtitleText;

    TextView mMessageText;

    public FirmwareUpdateSuccess(Context context, UpdateFlowListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_dtc_clear_success, this, true);
        // Binding must come before bindTexts, which would otherwise dereference null fields.
        ButterKnife.bind(this, this);

        this.listener = listener;
        bindTexts();
    }

    private void bindTexts() {
        mTitleText.setText("MITENO Update");
        mSubtitleText.setText("Update completed");
        mMessageText.setText("Your MITENO has been successfully updated to the latest version. Happy driving!");
    }

    /**
     * Does nothing if the listener is null; otherwise close is the only event this screen sends.
     */
    public void onButtonClick() {
        if (listener != null) {
            listener.onEvent(UpdateFlowEvent.close);
        }
    }
}
