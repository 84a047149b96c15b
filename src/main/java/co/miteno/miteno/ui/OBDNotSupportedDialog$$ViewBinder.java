/*
 * Binds OBDNotSupportedDialog: the force view goes into btnForce, and click listeners are attached
 * to the OK and support views. The binding keeps those two views so that unbind can detach their
 * listeners as well as clearing btnForce.
 */
package co.miteno.miteno.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class OBDNotSupportedDialog$$ViewBinder<T extends OBDNotSupportedDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    OBDNotSupportedBinding<T> binding = createBinding(target);

    View view;
    view = (View) finder.findRequiredView(source, R.id.obd_btn_force, "field 'btnForce'");
    finder.castView(view, R.id.obd_btn_force, "field 'btnForce'");
    target.btnForce = (Button) view;

    view = (View) finder.findRequiredView(source, R.id.obd_btn_ok, "method 'onOkClick'");
    // The OK view is not stored on the dialog; only the binding holds it, so that its listener can
    // be removed later.
    binding.okView = view;
    // Each listener is built from this binder and the target dialog.
    view.setOnClickListener(new OkClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.obd_btn_support, "method 'onSupportClick'");
    binding.supportView = view;
    view.setOnClickListener(new SupportClickListener(this, target));

    return binding;
  }

  protected OBDNotSupportedBinding<T> createBinding(T target) {
    return new OBDNotSupportedBinding<>(target);
  }

  protected static class OBDNotSupportedBinding<T extends OBDNotSupportedDialog> implements Unbinder {
    private T target;

    View okView;
    View supportView;

    protected OBDNotSupportedBinding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears btnForce and removes both listeners, so the views no longer reference the dialog
     * through them.
     */
    protected void unbindViews(T target) {
      target.btnForce = null;

      okView.setOnClickListener(null);
      supportView.setOnClickListener(null);
    }
  }
}
