/*
 * Connects a FwRecoveryDialog to its layout and resources. bind looks up each required view by id
 * and casts it into the target's field, and it gives the cancel and continue buttons click
 * listeners. It also loads three themed drawables and the dialog's strings from the source's
 * context. The returned DialogUnbinder keeps the two clickable views so it can detach their
 * listeners, and it nulls the view fields. An unbinder works once: a second unbind throws.
 */
package co.miteno.miteno.ui.main.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class FwRecoveryDialog$$ViewBinder<T extends FwRecoveryDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the clickable views can be recorded on it
    // as they are found. createUnbinder is protected, so a subclass can supply its own
    // DialogUnbinder.
    DialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the click method that depend on this id. It is
    // the text Butter Knife reports if the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_fw_recovery_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = finder.castView(view, R.id.btn_fw_recovery_cancel, "field 'btnCancel'");
    // The view is kept on the unbinder as well as in the target field. unbind nulls the field but
    // still needs the view to clear its listener.
    unbinder.cancelView = view;
    view.setOnClickListener(new FwRecoveryCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_fw_recovery_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_fw_recovery_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.img_fw_recovery, "field 'image'");
    target.image = finder.castView(view, R.id.img_fw_recovery, "field 'image'");
    view = finder.findRequiredView(source, R.id.txt_fw_recovery, "field 'txtExplain'");
    target.txtExplain = finder.castView(view, R.id.txt_fw_recovery, "field 'txtExplain'");
    view = finder.findRequiredView(source, R.id.txt_fw_recovery_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txt_fw_recovery_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.prog_fw_recovery_spin, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.prog_fw_recovery_spin, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.prog_fw_recovery_horiz, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.prog_fw_recovery_horiz, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btn_fw_recovery_continue, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = finder.castView(view, R.id.btn_fw_recovery_continue, "field 'btnContinue'");
    unbinder.continueView = view;
    view.setOnClickListener(new FwRecoveryContinueClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_fw_recovery_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_fw_recovery_back, "field 'imgBack'");
    // Resources and theme come from the source's context. Passing the theme to Utils.getDrawable
    // lets theme attributes inside the drawables resolve.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.drawableObdPort = Utils.getDrawable(res, theme, R.drawable.obdport1);
    target.drawableBluetooth = Utils.getDrawable(res, theme, R.drawable.connect_bluetooth);
    target.drawableBack = Utils.getDrawable(res, theme, R.drawable.btnback);
    // The strings are read once, at bind time. A configuration change after binding does not
    // refresh them unless bind runs again.
    target.strTitle1 = res.getString(R.string.fw_recovery_d_title1);
    target.strTitle2 = res.getString(R.string.fw_recovery_d_title2);
    target.strExplain1 = res.getString(R.string.fw_recovery_d_explain1);
    target.strBtn1 = res.getString(R.string.fw_recovery_d_btn1);
    target.strExplain2 = res.getString(R.string.fw_recovery_d_explain2);
    target.strLblScanning = res.getString(R.string.fw_recovery_d_lbl_scanning);
    target.strBtnScanning = res.getString(R.string.fw_recovery_d_btn_scanning);
    target.strBtnDone = res.getString(R.string.fw_recovery_d_btn_done);
    target.strLblComplete = res.getString(R.string.fw_recovery_d_lbl_complete);
    target.strWorking = res.getString(R.string.fw_recovery_d_working);
    target.strLblDownloading = res.getString(R.string.fw_recovery_d_lbl_downloading);
    target.strLblInstalling = res.getString(R.string.fw_recovery_d_lbl_installing);
    target.strCancelTitle = res.getString(R.string.fw_recovery_d_cancel_title);
    target.strCancelMsg = res.getString(R.string.fw_recovery_d_cancel_msg);
    target.strErrorTitle = res.getString(R.string.fw_recovery_d_error_title);
    target.strErrorMsg = res.getString(R.string.fw_recovery_d_error_msg);
    return unbinder;
  }

  protected DialogUnbinder<T> createUnbinder(T target) {
    return new DialogUnbinder<T>(target);
  }

  /**
   * Holds the bound dialog until the first unbind. It also holds the two views whose click
   * listeners must be removed.
   */
  protected static class DialogUnbinder<T extends FwRecoveryDialog> implements Unbinder {
    private T target;

    View cancelView;

    View continueView;

    protected DialogUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled only after the field clearing succeeds, so this null check is what
      // rejects a repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Only listeners and view fields are cleared here. The drawable and string fields on the
      // target keep their values after unbind.
      this.cancelView.setOnClickListener(null);
      target.btnCancel = null;
      target.txtTitle = null;
      target.image = null;
      target.txtExplain = null;
      target.txtStatus = null;
      target.spinner = null;
      target.progressBar = null;
      this.continueView.setOnClickListener(null);
      target.btnContinue = null;
      target.imgBack = null;
    }
  }
}
