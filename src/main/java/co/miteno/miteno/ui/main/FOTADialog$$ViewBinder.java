/*
 * Wires a FOTADialog to its layout: finds the cancel and install buttons, the progress bar and the
 * version text, gives both buttons click listeners, and fills eight string fields from resources.
 * The returned Binding keeps the two buttons so that unbind can detach their listeners and null
 * the view fields; the string fields are left as they are.
 */
package co.miteno.miteno.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.CustomFontTextView;

public class FOTADialog$$ViewBinder<T extends FOTADialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_fota_cancel, "field 'btnCancel' and method 'onFotaCancelClick'");
    finder.castView(view, R.id.btn_fota_cancel, "field 'btnCancel'");
    target.btnCancel = (Button) view;
    // Each button is stored both on the dialog and on the Binding, because unbindViews clears the
    // dialog's field but still needs the view to drop its listener.
    binding.cancelView = view;
    view.setOnClickListener(new FotaCancelClickListener(
      this, target));
    view = finder.findRequiredView(source, R.id.btn_fota_install, "field 'btnInstall' and method 'onFotaInstallClick'");
    finder.castView(view, R.id.btn_fota_install, "field 'btnInstall'");
    target.btnInstall = (Button) view;
    binding.installView = view;
    view.setOnClickListener(new FotaInstallClickListener(
      this, target));
    view = finder.findRequiredView(source, R.id.prog_fota, "field 'fotaProgressBar'");
    finder.castView(view, R.id.prog_fota, "field 'fotaProgressBar'");
    target.fotaProgressBar = (ProgressBar) view;
    // findRequiredView throws with the quoted field name if the id is missing, and castView throws
    // if the view is not a CustomFontTextView.
    view = finder.findRequiredView(source, R.id.textView35, "field 'txtVersion'");
    finder.castView(view, R.id.textView35, "field 'txtVersion'");
    target.txtVersion = (CustomFontTextView) view;
    // Strings are read through the Context of the source the views came from, so they follow that
    // context's locale and configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strFotaVersion = res.getString(R.string.fota_version);
    target.strFotaInstallSuccessTitle = res.getString(R.string.fota_install_success_title);
    target.strFotaInstallSuccessMsg = res.getString(R.string.fota_install_success_msg);
    target.strFotaInstallFailureTitle = res.getString(R.string.fota_install_failure_title);
    target.strFotaInstallFailureMsg = res.getString(R.string.fota_install_failure_msg);

    target.strFotaBtnComplete = res.getString(R.string.fota_btn_complete);
    target.strFotaBtnFailed = res.getString(R.string.fota_btn_failed);
    target.strFotaBtnInstall = res.getString(R.string.fota_btn_install);
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends FOTADialog> implements Unbinder {
    private T target;

    View cancelView;
    View installView;

    protected Binding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, since the first one set target to null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      cancelView.setOnClickListener(null);
      target.btnCancel = null;
      installView.setOnClickListener(null);
      target.btnInstall = null;
      target.fotaProgressBar = null;
      target.txtVersion = null;
    }
  }
}
