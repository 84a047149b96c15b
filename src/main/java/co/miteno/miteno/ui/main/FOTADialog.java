/*
 * A dialog offering to install a firmware update: the install button asks FirmwareService to start
 * it, and the dialog, as an InstallListener, switches its progress bar and button text when a
 * result is reported. Its view and string fields are filled by FOTADialog$$ViewBinder.
 */
package co.miteno.miteno.ui.main;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import co.miteno.miteno.InstallListener;
import co.miteno.miteno.services.FirmwareService;
import co.miteno.miteno.ui.main.trip.FotaInstaller;
import co.miteno.miteno.utils.CustomFontTextView;
import co.miteno.miteno.utils.dialog.BaseDialog2;

public class FOTADialog extends BaseDialog2 implements InstallListener {

    Button btnCancel;
    Button btnInstall;
    ProgressBar fotaProgressBar;
    CustomFontTextView txtVersion;

    String strFotaVersion, strFotaInstallSuccessTitle, strFotaInstallSuccessMsg, strFotaInstallFailureTitle, strFotaInstallFailureMsg;
    String strFotaBtnComplete, strFotaBtnFailed, strFotaBtnInstall;

    private FotaInstaller installer;
    Handler handler;

    /**
     * Passes a null Activity and style 0 to BaseDialog2; being protected, it is reachable only
     * from subclasses and this package.
     */
    protected FOTADialog() {
        super((Activity)null, 0);
    }

    private void showInstallComplete() {
        // The progress bar is hidden on both outcomes; only the button label tells success from
        // failure.
        fotaProgressBar.setVisibility(View.GONE);
        btnInstall.setText(strFotaBtnComplete);
    }

    private void showInstallFailed() {
        fotaProgressBar.setVisibility(View.GONE);
        btnInstall.setText(strFotaBtnFailed);
    }

    private void showInstalling() {
        fotaProgressBar.setVisibility(View.VISIBLE);
        btnInstall.setText(strFotaBtnInstall);
    }

    @Override
    public void onInstallFailed(String reason) {
        // Results are posted through handler, not applied directly. The handler must be set before
        // any result arrives; the installer is notified only when one is set.
        handler.post(() -> {
            showInstallFailed();
            if (installer != null) {
                installer.onFotaFailed();
            }
        });
    }

    @Override
    public void onInstallSucceeded() {
        handler.post(() -> {
            showInstallComplete();
            if (installer != null) {
                installer.onFotaSucceeded();
            }
        });

    }


    /**
     * Reset changes nothing, so the bar and the label keep what they last showed.
     */
    @Override
    public void onInstallReset() {

    }


    public void onFotaCancelClick() {
        listener = null;
        dismiss();
    }

    public void onFotaInstallClick() {
        // When no update is flagged as available, the click does nothing: no progress is shown and
        // no install starts.
        if (FirmwareService.getInstance().fotaAvailable) {
            showInstalling();
            FirmwareService.getInstance().installFota();
        }
    }
}
