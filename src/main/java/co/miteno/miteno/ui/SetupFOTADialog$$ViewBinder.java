/*
 * Binds SetupFOTADialog's status label, progress bar and install button by id, and attaches click
 * listeners to the install and cancel buttons. Both button views are kept on the returned binding
 * so that unbind can detach their listeners.
 */
package co.miteno.miteno.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SetupFOTADialog$$ViewBinder<T extends SetupFOTADialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    DialogBinding<T> binding = createBinding(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.lbl_setup_fota_status, "field 'lblStatus'");
    finder.castView(view, R.id.lbl_setup_fota_status, "field 'lblStatus'");
    target.lblStatus = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.prog_setup_fota, "field 'fotaProgressBar'");
    finder.castView(view, R.id.prog_setup_fota, "field 'fotaProgressBar'");
    target.fotaProgressBar = (ProgressBar) view;
    // The install view is stored on the dialog and also given a listener built from this binder
    // and the dialog; its description names onInstallClick as the bound method.
    view = (View) finder.findRequiredView(source, R.id.btn_setup_fota_install, "field 'btnInstall' and method 'onInstallClick'");
    finder.castView(view, R.id.btn_setup_fota_install, "field 'btnInstall'");
    target.btnInstall = (Button) view;
    binding.installButton = view;
    view.setOnClickListener(new SetupFOTADialogInstallClickListener(this, target));
    // The cancel button has no field on the dialog, so the binding is the only place that holds
    // it.
    view = (View) finder.findRequiredView(source, R.id.btn_setup_fota_cancel, "method 'onCancelClick'");
    binding.cancelButton = view;
    view.setOnClickListener(new SetupFOTADialogCancelClickListener(this, target));
    return binding;
  }

  protected DialogBinding<T> createBinding(T target) {
    return new DialogBinding<>(target);
  }

  protected static class DialogBinding<T extends SetupFOTADialog> implements Unbinder {
    private T target;

    /**
     * Kept only so that clearFields can remove the buttons' click listeners.
     */
    View installButton;

    View cancelButton;

    protected DialogBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Listeners are removed so the buttons no longer refer to the dialog after unbinding; the
     * cancel view is never nulled on the target because it was never assigned there.
     */
    protected void clearFields(T target) {
      target.lblStatus = null;
      target.fotaProgressBar = null;
      installButton.setOnClickListener(null);
      target.btnInstall = null;
      cancelButton.setOnClickListener(null);
    }
  }
}
