/*
 * Drives a firmware update from a dialog. The constructor binds views, registers with
 * FirmwareService and shows the waiting state. Pressing install asks BleService to prepare for the
 * update and moves to Downloading. Service callbacks then update the label and progress bar, start
 * installation once a download succeeds and, on completion, notify BleService and switch to Done.
 * The state field decides what the install button does, and cancel or a press in Done unregisters
 * from FirmwareService and dismisses.
 */
package co.miteno.miteno.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.FirmwareListener;
import co.miteno.miteno.FirmwareStateListener;
import co.miteno.miteno.R;
import co.miteno.miteno.services.BleService;
import co.miteno.miteno.services.FirmwareService;
import co.miteno.miteno.utils.dialog.BaseDialog2;

public class SetupFOTADialog extends BaseDialog2 implements FirmwareListener, FirmwareStateListener {
    TextView lblStatus;
    ProgressBar fotaProgressBar;
    Button btnInstall;

    /**
     * Main-looper handler, so callbacks touch views on the main thread whatever thread they arrive
     * on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Construct a dialog that downloads and installs a firmware update
     */
    public SetupFOTADialog(Activity activity, int permissionId) {
        super(activity, permissionId);
        // Binding has to come before onStatusChanged, which writes to the bound views.
        ButterKnife.bind(this);

        // The dialog registers as a listener and takes the single stateListener slot, replacing
        // any earlier holder. Both are released when cancel or done dismisses it.
        FirmwareService.getInstance().addListener(this);
        FirmwareService.getInstance().stateListener = this;

        onStatusChanged(DialogState.WaitingForDownload);
    }

    @Override
    public void onStateChanged(FirmwareStateListener.State state) {
        handler.post(() -> {
            if (state == FirmwareStateListener.State.Starting) {
                lblStatus.setText(R.string.setup_fota_working);
            } else if (state == FirmwareStateListener.State.Downloading) {
                lblStatus.setText(R.string.setup_fota_downloading);
            } else if (state == FirmwareStateListener.State.Installing) {
                lblStatus.setText(R.string.setup_fota_installing);
            }
        });
    }

    @Override
    public void onVersionFound(String s) { }

    @Override
    public void onDownloadReady(boolean success) {
        // A failed download starts no install and changes no state.
        if (!success) { return; }

        // Called directly on the callback's thread, not through the handler.
        FirmwareService.getInstance().install();
    }

    @Override
    public void onDownloadCancelled() {
    }

    @Override
    public void onInstallComplete() {
        handler.post(() -> {

            BleService.getInstance().onFirmwareInstalled();
            onStatusChanged(DialogState.Done);

        });
    }

    @Override
    public void onProgress(int progress) {
        handler.post(() -> fotaProgressBar.setProgress(progress));
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onWarning(String warning) {
    }

    enum DialogState {
        WaitingForDownload,
        Downloading,
        Cancel,
        Done
    }

    /**
     * Current step; it is null only until the constructor's first onStatusChanged call.
     */
    DialogState state;
    public void onStatusChanged(DialogState newState) {
        state = newState;

        if (newState == DialogState.Cancel) {
            btnInstall.setText(R.string.setup_fota_cancelled);
            lblStatus.setText(R.string.setup_fota_cancelled);
            fotaProgressBar.setProgress(0);
        } else if (newState == DialogState.Done) {
            btnInstall.setText(R.string.setup_fota_done);
            lblStatus.setText(R.string.setup_fota_complete);
            fotaProgressBar.setProgress(100);
        } else if (newState == DialogState.Downloading) {
            // Only the button text changes here; the label follows the service states posted by
            // onStateChanged.
            btnInstall.setText(R.string.setup_fota_downloading);
        } else if (newState == DialogState.WaitingForDownload) {
            btnInstall.setText(R.string.setup_fota_download);
            lblStatus.setText(R.string.setup_fota_waiting_to_start);
            fotaProgressBar.setProgress(0);
        }
    }

    public void onCancelClick() {
        onStatusChanged(DialogState.Cancel);
        // The Cancel state is shown first, then the update is cancelled and listeners are
        // released, and the dialog is dismissed last.
        FirmwareService.getInstance().cancelUpdate();
        FirmwareService.getInstance().removeListeners();
        FirmwareService.getInstance().stateListener = null;
        dismiss();
    }

    public void onInstallClick() {
        // Presses in Cancel and Downloading are ignored; Done releases the service hooks and
        // closes; WaitingForDownload starts the update.
        if (state == DialogState.Cancel) {
            // do nothing
        } else if (state == DialogState.Done) {
            FirmwareService.getInstance().removeListeners();
            FirmwareService.getInstance().stateListener = null;
            dismiss();
        } else if (state == DialogState.Downloading) {
            // do nothing
        } else if (state == DialogState.WaitingForDownload) {

            // No FirmwareService download call is made here; after prepareForFirmwareUpdate the
            // dialog only reacts to listener callbacks.
            BleService.getInstance().prepareForFirmwareUpdate();

            onStatusChanged(DialogState.Downloading);
        }

    }
}
