package common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ble.device.ProgressListener;
import app.ble.device.UpdateListener;
import app.datastore2.FirmwareUpdater;
import app.datastore2.VehicleConnectionManager;

import co.miteno.miteno.R;

import dialog.BaseSetupView;

/**
 * Shown by the car-connection step of the setup when the adapter's firmware is older than the
 * setup needs. Install starts the over-the-air update and the dialog follows the updater's states
 * and progress until the new firmware runs; then its button closes it and the setup is retried.
 * Cancel stops a running update and closes the dialog.
 */
public class FotaRequiredDialog extends BaseSetupView {

    enum Step {
        Waiting,
        Updating,
        Done
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView statusText;
    private final ProgressBar progressBar;
    private final Button installButton;
    private Step step = Step.Waiting;
    /**
     * The updater's listener is a separate object: a Dialog has its own onStart, called when it is
     * shown, which ProgressListener's onStart must not override.
     */
    private final UpdateEvents events = new UpdateEvents();

    public FotaRequiredDialog(Activity activity, int layoutResId) {
        super(activity, layoutResId);
        setCancelable(false);
        statusText = findViewById(R.id.txt_fota_status);
        progressBar = findViewById(R.id.prog_fota);
        installButton = findViewById(R.id.btn_fota_install);
        Button cancelButton = findViewById(R.id.btn_fota_cancel);
        installButton.setOnClickListener(view -> onInstallClick());
        cancelButton.setOnClickListener(view -> onCancelClick());
        statusText.setText(R.string.fota_waiting);
        progressBar.setProgress(0);
    }

    /**
     * Waiting starts the update (the listeners are registered first so no early event is missed),
     * Done closes the dialog, and taps while updating are ignored.
     */
    private void onInstallClick() {
        if (step == Step.Waiting) {
            step = Step.Updating;
            FirmwareUpdater.getInstance().setProgressListener(events);
            FirmwareUpdater.getInstance().callback = events;
            installButton.setEnabled(false);
            installButton.setText(R.string.fota_working);
            statusText.setText(R.string.fota_working);
            VehicleConnectionManager.getInstance().startFota();
        } else if (step == Step.Done) {
            dismiss();
        }
    }

    private void onCancelClick() {
        if (step == Step.Updating) {
            FirmwareUpdater.getInstance().cancelUpdate();
        }
        release();
        dismiss();
    }

    private void release() {
        FirmwareUpdater.getInstance().setProgressListenerNull();
        if (FirmwareUpdater.getInstance().callback == events) {
            FirmwareUpdater.getInstance().callback = null;
        }
    }

    private void showState(UpdateListener.UpdateState state) {
        if (step != Step.Updating) {
            return;
        }
        if (state == UpdateListener.UpdateState.Starting) {
            statusText.setText(R.string.fota_working);
        } else if (state == UpdateListener.UpdateState.Downloading) {
            statusText.setText(R.string.fota_downloading);
        } else if (state == UpdateListener.UpdateState.Installing) {
            statusText.setText(R.string.fota_installing);
        }
    }

    private void showDone() {
        step = Step.Done;
        release();
        progressBar.setProgress(100);
        statusText.setText(R.string.fota_complete);
        installButton.setEnabled(true);
        installButton.setText(R.string.ok);
    }

    private class UpdateEvents implements ProgressListener, UpdateListener {
        @Override
        public void onStateChanged(UpdateListener.UpdateState state) {
            handler.post(() -> showState(state));
        }

        @Override
        public void onProgress(int progress) {
            handler.post(() -> progressBar.setProgress(progress));
        }

        /**
         * The updater reports an installed image through its progress listener's start.
         */
        @Override
        public void onStart() {
            handler.post(FotaRequiredDialog.this::showDone);
        }

        @Override
        public void onDone(boolean updated) {
            // The image is downloaded and checked: the setup installs it at once (done is the start above).
            if (updated) {
                handler.post(FirmwareUpdater.getInstance()::beginInstallation);
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(String error) {
        }

        @Override
        public void onMessage(String message) {
        }

        @Override
        public void onVersion(String version) {
        }
    }
}
