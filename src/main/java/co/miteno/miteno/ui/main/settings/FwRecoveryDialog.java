/*
 * A two-step firmware recovery dialog driven by the FirmwareService singleton. Step 1 shows
 * instructions, and Continue there registers the dialog as listener and state listener, starts
 * recovery and switches to step 2. Step 2 shows scanning status, a spinner and a progress bar.
 * Progress and status callbacks are posted to the main looper to update those views.
 * onUpdateComplete sets complete, which lets Continue dismiss. Cancel dismisses from step 1; from
 * step 2 it confirms, cancels recovery and returns to step 1. Each of these exits clears the
 * service's listeners and state listener.
 */
package co.miteno.miteno.ui.main.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import co.miteno.miteno.FirmwareListener;
import co.miteno.miteno.FirmwareStateListener;
import co.miteno.miteno.services.FirmwareService;
import co.miteno.miteno.utils.Analytics;
import co.miteno.miteno.utils.CustomFontTextView;
import co.miteno.miteno.utils.LogEntry;
import co.miteno.miteno.utils.dialog.BaseDialog2;

import java.io.IOException;

public class FwRecoveryDialog extends BaseDialog2 implements FirmwareListener, FirmwareStateListener {
    Button btnCancel;

    CustomFontTextView txtTitle;

    ImageView image;

    CustomFontTextView txtExplain;

    CustomFontTextView txtStatus;

    ProgressBar spinner;

    ProgressBar progressBar;

    Button btnContinue;

    ImageView imgBack;

    Drawable drawableObdPort;
    Drawable drawableBluetooth;
    Drawable drawableBack;

    String strTitle1;
    String strTitle2;
    String strExplain1;
    String strBtn1;
    String strExplain2;
    String strLblScanning;
    String strBtnScanning;
    String strBtnDone;
    String strLblComplete;
    String strWorking;
    String strLblDownloading;
    String strLblInstalling;
    String strCancelTitle;
    String strCancelMsg;
    String strErrorTitle;
    String strErrorMsg;

    /**
     * onProgress and onStatusChanged update views through this handler. Posting to the main looper
     * lets those callbacks arrive on any thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * None means the dialog has been closed by a button. Step1 is the instruction screen. Step2
     * means recovery was started without an IOException.
     */
    enum RecoveryStep {
        None,
        Step1,
        Step2,
        ;
    }

    RecoveryStep step;
    /**
     * Set only in onUpdateComplete. Continue in Step2 dismisses the dialog only while this is
     * true.
     */
    boolean complete;

    public FwRecoveryDialog(Activity activity, int styleResource) {
        super(activity, styleResource);
        // activity is used for the cancel-confirmation and error AlertDialogs. Those are skipped
        // when it is null.
        this.activity = activity;
        // Views, drawables and strings are null until this bind, so the lines after it must not
        // move above it.
        ButterKnife.bind(this);

        progressBar.setProgress(0);
        complete = false;
        step = RecoveryStep.Step1;
        showStep1View();
    }

    /**
     * Also used when cancel returns from step 2. That is why it re-hides the back image, status,
     * progress bar and spinner, and restores the button texts.
     */
    private void showStep1View() {
        btnCancel.setText(android.R.string.cancel);
        btnCancel.setVisibility(View.VISIBLE);

        imgBack.setVisibility(View.GONE);
        txtTitle.setText(strTitle1);
        image.setImageDrawable(drawableObdPort);
        txtExplain.setText(strExplain1);
        btnContinue.setText(strBtn1);
        txtStatus.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
    }

    /**
     * The cancel button stays visible with empty text. Continue shows the scanning label, and the
     * text changes only when onStatusChanged or onUpdateComplete runs.
     */
    private void showStep2View() {
        btnCancel.setText("");
        imgBack.setVisibility(View.VISIBLE);
        txtTitle.setText(strTitle2);
        image.setImageDrawable(drawableBluetooth);
        txtExplain.setText(strExplain2);
        btnContinue.setText(strBtnScanning);
        txtStatus.setVisibility(View.VISIBLE);
        txtStatus.setText(strLblScanning);
        progressBar.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void onInfo(String message) {

    }

    @Override
    public void onDetail(String message) {

    }

    @Override
    public void onUpdateComplete() {
        // Set before anything else so that a Continue click after this point takes the dismiss
        // branch.
        complete = true;

        btnContinue.setText(strBtnDone);
        spinner.setVisibility(View.GONE);
        txtStatus.setText(strLblComplete);

        FirmwareService.getInstance().removeListeners();
        FirmwareService.getInstance().stateListener = null;

        // An IOException from finishFirmwareRecovery is only printed. The dialog still shows the
        // completed state and stays dismissible.
        try {
            FirmwareService.getInstance().finishFirmwareRecovery();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int percent) {
        // percent is captured in the lambda, so each post applies the value that was reported with
        // it.
        mainHandler.post(() -> progressBar.setProgress(percent));
    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onStatusChanged(Status status) {
        mainHandler.post(() -> {
            // The step is checked when the runnable runs, not when the status arrives. A status
            // posted just before a cancel cannot overwrite the restored step-1 text.
            if (step == RecoveryStep.Step2) {
                // Only Starting, Downloading and Installing change the text. Any other status
                // leaves both labels as they are.
                if (status == Status.Starting) {
                    txtStatus.setText(strWorking);
                    btnContinue.setText(strWorking);
                } else if (status == Status.Downloading) {
                    txtStatus.setText(strLblDownloading);
                    btnContinue.setText(strWorking);
                } else if (status == Status.Installing) {
                    txtStatus.setText(strLblInstalling);
                    btnContinue.setText(strWorking);
                }
            }
        });
    }

    public void onCancelClick() {
        // Step1 closes the dialog at once. In None, and in Step2 with a null activity, the click
        // does nothing.
        if (step == RecoveryStep.Step1) {
            step = RecoveryStep.None;
            dismiss();
        } else if (step == RecoveryStep.Step2 && activity != null) {
            new AlertDialog.Builder(activity)
                    .setTitle(strCancelTitle)
                    .setMessage(strCancelMsg)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // The step goes back to Step1 before cancelFirmwareRecovery, so status
                        // callbacks already queued on the handler are ignored.
                        step = RecoveryStep.Step1;
                        FirmwareService.getInstance().removeListeners();
                        FirmwareService.getInstance().stateListener = null;
                        try {
                            FirmwareService.getInstance().cancelFirmwareRecovery();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On failure the error is logged to analytics, but the dialog still
                            // returns to the step-1 view.
                            Analytics.getInstance().log(LogEntry.create("cancelFirmwareRecovery Failed", "error", "App"));
                        }
                        showStep1View();
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    public void onContinueClick() {
        if (step == RecoveryStep.Step1) {
            // The dialog registers before startFirmwareRecovery, so callbacks fired during the
            // start are not missed.
            FirmwareService.getInstance().addListener(this);
            FirmwareService.getInstance().stateListener = this;
            try {
                FirmwareService.getInstance().startFirmwareRecovery();
                // The step advances only if startFirmwareRecovery returns without an IOException.
                step = RecoveryStep.Step2;
                showStep2View();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed start undoes the registration and leaves the dialog on step 1 with an
                // error alert.
                FirmwareService.getInstance().removeListeners();
                FirmwareService.getInstance().stateListener = null;
                if (activity != null) {
                    new AlertDialog.Builder(activity)
                            .setTitle(strErrorTitle)
                            .setMessage(strErrorMsg)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }

        } else if (step == RecoveryStep.Step2 && complete){
            // Continue in Step2 before completion does nothing. Once complete, it unregisters and
            // closes.
            step = RecoveryStep.None;
            FirmwareService.getInstance().removeListeners();
            FirmwareService.getInstance().stateListener = null;
            dismiss();
        }

    }

}
