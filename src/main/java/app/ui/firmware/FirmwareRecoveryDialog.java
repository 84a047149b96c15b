/*
 * Runs a two-step firmware recovery flow against the FirmwareUpdater singleton. In Step1, continue
 * registers this dialog as the updater's progress listener and callback and enters remote update
 * mode. It moves to Step2 only if entering the mode does not throw. In Step2, progress and state
 * events are posted to the main thread to drive the progress bar and status labels. A call to
 * onStart during Step2 marks the recovery finished and releases the update session, after which
 * continue dismisses the dialog. Cancelling in Step2 asks for confirmation, ends remote update
 * mode and returns to Step1.
 */
package app.ui.firmware;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.CustomFontTextView;

import java.io.IOException;

import app.concurrent.LogEntry;
import app.concurrent.LogReporter;

import dialog.BaseSetupView;

import app.ble.device.ProgressListener;
import app.ble.device.UpdateListener;

import app.datastore2.FirmwareUpdater;

/**
 * Two-step dialog. Step1 shows an explanation. Continue puts FirmwareUpdater into remote update
 * mode and moves to Step2. While this dialog is registered as the updater's progress listener and
 * callback, it receives its events. It unregisters on cancel, when entering update mode fails,
 * on the final continue, and in onStart.
 */
public class FirmwareRecoveryDialog extends BaseSetupView implements ProgressListener, UpdateListener {
    /**
     * Bound to the main looper when the dialog is constructed, whichever thread builds it, so
     * posted UI updates always run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Drawable fallbackDrawable;
    /**
     * Set only by onStart and cleared on cancel. Until it is true, continue in Step2 does nothing.
     */
    boolean finished;

    /**
     * None marks a dialog that has been closed; the click handlers and updateStatus ignore events
     * in that state.
     */
    enum Step {
        None,
        Step1,
        Step2
    }

    /**
     * Current step; each click handler and updateStatus branches on it, so it must be set before
     * the matching showStep call.
     */
    Step step;

    private Button cancelButton;
    private ImageView backImage;
    private CustomFontTextView titleText;
    private ImageView imageView;
    private CustomFontTextView messageText;
    private CustomFontTextView statusText;
    private ProgressBar progressBar;
    private ProgressBar spinner;
    private Button continueButton;

    /**
     * idleDrawable is shown in Step1 and connectDrawable in Step2.
     */
    private Drawable idleDrawable;
    private Drawable connectDrawable;

    private String titleStep1;
    private String titleStep2;
    private String explainStep1;
    private String explainStep2;
    private String buttonStep1;
    private String scanningButtonLabel;
    private String doneButtonLabel;
    private String scanningLabel;
    private String completeLabel;
    private String workingLabel;
    private String downloadingLabel;
    private String installingLabel;
    private String cancelTitle;
    private String cancelMessage;
    private String errorTitle;
    private String errorMessage;


    /**
     * bindViews must run first, because the progress bar reset and showStep1 both use the views
     * and strings it loads.
     */
    public FirmwareRecoveryDialog(Activity context, int resId) {
        super(context, resId);

        // Kept so the confirmation and error alerts can be built on the hosting Activity; those
        // alerts are skipped when it is null.
        activity = context;
        bindViews();

        progressBar.setProgress(0);
        finished = false;
        step = Step.Step1;
        showStep1();
    }

    /**
     * Loads every view, string and drawable once, so switching steps only assigns cached values;
     * it also wires both buttons to the step-aware handlers.
     */
    private void bindViews() {
        cancelButton = findViewById(R.id.btn_fw_recovery_cancel);
        titleText = findViewById(R.id.txt_fw_recovery_title);
        imageView = findViewById(R.id.img_fw_recovery);
        messageText = findViewById(R.id.txt_fw_recovery);
        statusText = findViewById(R.id.txt_fw_recovery_status);
        spinner = findViewById(R.id.prog_fw_recovery_spin);
        progressBar = findViewById(R.id.prog_fw_recovery_horiz);
        continueButton = findViewById(R.id.btn_fw_recovery_continue);
        backImage = findViewById(R.id.img_fw_recovery_back);
        titleStep1 = getContext().getResources().getString(R.string.fw_recovery_d_title1);
        titleStep2 = getContext().getResources().getString(R.string.fw_recovery_d_title2);
        explainStep1 = getContext().getResources().getString(R.string.fw_recovery_d_explain1);
        buttonStep1 = getContext().getResources().getString(R.string.fw_recovery_d_btn1);
        explainStep2 = getContext().getResources().getString(R.string.fw_recovery_d_explain2);
        scanningLabel = getContext().getResources().getString(R.string.fw_recovery_d_lbl_scanning);
        scanningButtonLabel = getContext().getResources().getString(R.string.fw_recovery_d_btn_scanning);
        doneButtonLabel = getContext().getResources().getString(R.string.fw_recovery_d_btn_done);
        completeLabel = getContext().getResources().getString(R.string.fw_recovery_d_lbl_complete);
        workingLabel = getContext().getResources().getString(R.string.fw_recovery_d_working);
        downloadingLabel = getContext().getResources().getString(R.string.fw_recovery_d_lbl_downloading);
        installingLabel = getContext().getResources().getString(R.string.fw_recovery_d_lbl_installing);
        cancelTitle = getContext().getResources().getString(R.string.fw_recovery_d_cancel_title);
        cancelMessage = getContext().getResources().getString(R.string.fw_recovery_d_cancel_msg);
        errorTitle = getContext().getResources().getString(R.string.fw_recovery_d_error_title);
        errorMessage = getContext().getResources().getString(R.string.fw_recovery_d_error_msg);

        idleDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.obdport1, getContext().getTheme());
        connectDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.connect_bluetooth, getContext().getTheme());
        fallbackDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), 2131230885, getContext().getTheme());

        cancelButton.setOnClickListener(view -> onCancelClick(view));
        continueButton.setOnClickListener(view -> onContinueClick(view));
    }

    /**
     * In Step1 nothing is registered with the updater, so the dialog can just dismiss. In None,
     * cancel does nothing.
     */
    private void handleCancel() {
        if (step == Step.Step1) {
            step = Step.None;
            dismiss();
        } else if (step == Step.Step2) {
            // display confirmation Alert
            if (activity != null) {
                // The negative button has no handler, so declining the confirmation leaves the
                // recovery running in Step2.
                new AlertDialog.Builder(activity)
                        .setTitle(cancelTitle)
                        .setMessage(cancelMessage)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> cancelRecovery(dialog, which))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        }
    }

    /**
     * Unregisters before ending remote update mode, so no events reach the dialog during teardown.
     */
    private void cancelRecovery(DialogInterface dialog, int which) {
        step = Step.Step1;
        // Reset so that a later Step2 waits for a fresh onStart before continue can dismiss.
        finished = false;
        FirmwareUpdater.getInstance().setProgressListenerNull();
        FirmwareUpdater.getInstance().callback = null;
        try {
            FirmwareUpdater.getInstance().endRemoteUpdateMode();
        } catch (RuntimeException e) {
            e.printStackTrace();
            // A failure is logged but does not stop the return to Step1 below.
            LogReporter.getInstance().post(LogEntry.forAndroid("cancelFirmwareRecovery Failed", "error", "App"));
        }
        showStep1();
    }

    private void handleContinue() {
        if (step == Step.Step1) {
            // Registration happens before entering update mode, so any event emitted while the
            // mode is being entered already reaches this dialog.
            FirmwareUpdater.getInstance().setProgressListener(this);
            FirmwareUpdater.getInstance().callback = this;
            try {
                FirmwareUpdater.getInstance().enterRemoteUpdateMode();
                // Reached only if enterRemoteUpdateMode did not throw; on an exception the
                // dialog stays in Step1 and shows an error alert.
                step = Step.Step2;
                showStep2();
            } catch (RuntimeException e) {
                e.printStackTrace();
                // Undoes the registration so the updater does not call a dialog that stayed in
                // Step1.
                FirmwareUpdater.getInstance().setProgressListenerNull();
                FirmwareUpdater.getInstance().callback = null;
                if (activity != null) {
                    new AlertDialog.Builder(activity)
                            .setTitle(errorTitle)
                            .setMessage(errorMessage)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }
        } else if (step == Step.Step2) {
            // While finished is false the update is still running, so the click is ignored and the
            // button keeps its scanning or working label.
            if (finished) {
                step = Step.None;
                FirmwareUpdater.getInstance().setProgressListenerNull();
                FirmwareUpdater.getInstance().callback = null;
                dismiss();
            }
        }
    }

    /**
     * Hides every Step2-only widget, so returning here after a cancel looks the same as the first
     * display.
     */
    private void showStep1() {
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.GONE);
        titleText.setText(titleStep1);
        imageView.setImageDrawable(idleDrawable);
        messageText.setText(explainStep1);
        continueButton.setText(buttonStep1);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
    }

    /**
     * The cancel button's text is cleared and the back image is shown in its place.
     */
    private void showStep2() {
        cancelButton.setText("");
        backImage.setVisibility(View.VISIBLE);
        titleText.setText(titleStep2);
        imageView.setImageDrawable(connectDrawable);
        messageText.setText(explainStep2);
        continueButton.setText(scanningButtonLabel);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(scanningLabel);
        progressBar.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.VISIBLE);
    }

    private void onContinueClick(View view) {
        handleContinue();
    }

    private void onCancelClick(View view) {
        handleCancel();
    }

    /**
     * Android's ProgressBar clamps the value to its range, so an out-of-range value such as 150
     * with a max of 100 shows as full.
     */
    private void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Checks the step when the posted task runs, not when it was posted, so a state event queued
     * before a cancel cannot overwrite Step1 text. Every handled state sets the button to the
     * working label; any other state leaves both labels unchanged.
     */
    private void updateStatus(UpdateState state) {
        if (step == Step.Step2) {
            if (state == UpdateState.Starting) {
                statusText.setText(workingLabel);
                continueButton.setText(workingLabel);
            } else if (state == UpdateState.Downloading) {
                statusText.setText(downloadingLabel);
                continueButton.setText(workingLabel);
            } else if (state == UpdateState.Installing) {
                statusText.setText(installingLabel);
                continueButton.setText(workingLabel);
            }
        }

    }

    /**
     * No-op; completion is handled in onStart.
     */
    @Override
    public void onComplete() {

    }

    // UI work is handed to the main-thread handler
    @Override
    public void onProgress(int progress) {
        // Each event posts its own captured value, and tasks run in posting order, so the bar ends
        // on the last reported progress.
        handler.post(() -> setProgress(progress));
    }

    @Override
    public void onDone(boolean success) {

    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onVersion(String s) {

    }

    @Override
    public void onStateChanged(UpdateState state) {
        // The state is captured now, but whether it is shown depends on the step when updateStatus
        // runs.
        handler.post(() -> updateStatus(state));
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onStart() {
        // Dialog.show() calls this too (a Dialog's own onStart): only the updater's call, during
        // step 2, ends the recovery.
        if (step != Step.Step2) {
            // The dialog's own onStart still reaches the superclass, so normal showing is
            // unaffected.
            super.onStart();
            return;
        }
        // Enables the dismiss branch of handleContinue.
        finished = true;
        continueButton.setText(doneButtonLabel);
        spinner.setVisibility(View.GONE);
        statusText.setText(completeLabel);

        // Unregisters before releasing the session, so release-time events no longer reach the
        // dialog.
        FirmwareUpdater.getInstance().setProgressListenerNull();
        FirmwareUpdater.getInstance().callback = null;
        try {
            FirmwareUpdater.getInstance().releaseUpdateSession();
        } catch (RuntimeException e) {
            // A release failure is only printed; the dialog still shows the complete state and can
            // be dismissed.
            e.printStackTrace();
        }

    }


}
