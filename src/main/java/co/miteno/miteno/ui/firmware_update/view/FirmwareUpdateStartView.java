/*
 * Runs a firmware install. On creation it shows the version, registers itself as the
 * FirmwareService singleton's listener and keeps the confirm button disabled until the service's
 * check is complete. Confirming starts the install, swaps the buttons for the progress bar and
 * arms a one-minute timeout. A success or failure callback cancels that timeout and then posts the
 * matching UpdateFlowEvent to the listener on the main thread.
 */
package co.miteno.miteno.ui.firmware_update.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.InstallListener;
import co.miteno.miteno.R;
import co.miteno.miteno.services.BleService;
import co.miteno.miteno.services.FirmwareService;
import co.miteno.miteno.ui.flow.UpdateFlowEvent;
import co.miteno.miteno.ui.flow.UpdateFlowListener;

public class FirmwareUpdateStartView extends LinearLayout implements InstallListener {

    /**
     * Bound to the main looper so that the timeout and posted results run on the UI thread,
     * whatever thread calls the install callbacks.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private UpdateFlowListener listener;

    ProgressBar mProgress;

    Button mExitButton;

    Button mConfirmButton;

    TextView mUpdateText;

    TextView mTitleMessageText;

    public FirmwareUpdateStartView(Context context, UpdateFlowListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_fw_update_start, this, true);
        ButterKnife.bind(this, this);

        this.listener = listener;
        refreshUpdateState();
    }

    private void refreshUpdateState() {
        // Every "%s" in the resource text is replaced with the service's version, so a text
        // "Version %s is available" with version "2.1" reads "Version 2.1 is available".
        mUpdateText.setText(getResources().getString(R.string.fw_update_available).replace("%s", FirmwareService.getInstance().getVersion()));
        // Replaces whatever listener the singleton held, so check and install callbacks reach the
        // start view constructed most recently.
        FirmwareService.getInstance().listener = this;

        // Keep the button disabled until the update check has finished
        if (!FirmwareService.getInstance().checkComplete) {
            mConfirmButton.setText("Checking...");
            mConfirmButton.setEnabled(false);
        }
    }

    private void startUpdate() {
        if (FirmwareService.getInstance().checkComplete) {
            if (listener != null) {
                listener.onUpdateStarting();
            }

            mProgress.setVisibility(View.VISIBLE);
            mExitButton.setVisibility(View.INVISIBLE);
            mConfirmButton.setVisibility(View.INVISIBLE);

            FirmwareService.getInstance().beginInstall();

            // Report a failure if no result arrives within a minute
            uiHandler.removeCallbacksAndMessages(null);
            // Sends failure after 60000 ms, that is 60 seconds, unless onUpdateFailed or
            // onUpdateSucceeded clears the handler first.
            uiHandler.postDelayed(() -> {
                if (listener != null) {
                    listener.onEvent(UpdateFlowEvent.failure);
                }
            }, 60000);
        } else {
            listener.showMessage("Error", "Unable to verify connection state");
        }
    }

    @Override
    public void onUpdateFailed(String error) {
        // Cleared before posting so that a pending timeout cannot also send failure after this
        // result.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.post(() -> {
            BleService.getInstance().cleanUp();

            if (listener != null) {
                listener.onEvent(UpdateFlowEvent.failure);
            }
        });
    }

    @Override
    public void onUpdateSucceeded() {
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.post(() -> {
            BleService.getInstance().cleanUp();

            if (listener != null) {
                listener.onEvent(UpdateFlowEvent.success);
            }
        });
    }

    public void onButtonClick() {
        startUpdate();
    }

    public void onCancelClick() {
        if (listener != null) {
            listener.onEvent(UpdateFlowEvent.close);
        }
    }

    @Override
    public void onCheckComplete() {
        mConfirmButton.setText("Update");
        mConfirmButton.setEnabled(true);
    }
}
