/*
 * Attaches click listeners to the exit and confirm buttons of a SydeRelFailureView and records
 * both buttons in the returned unbinder. The view has no bound fields, so unbinding only removes
 * the two click listeners, and the unbinder keeps its button references.
 */
package co.miteno.miteno.ui.main.car_health.dtc_clear.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SydeRelFailureView$$ViewBinder<T extends SydeRelFailureView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.button_exit, "method 'onExitClick'");
    ((FailureBindings) unbinder).exitButton = view;
    // The listener is built from this binder and the target view; the lookup description names
    // onExitClick as the handler for this button.
    view.setOnClickListener(new FailureExitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_confirm, "method 'onButtonClick'");
    ((FailureBindings) unbinder).confirmButton = view;
    view.setOnClickListener(new FailureConfirmClickListener(this, target));
    return unbinder;
  }

  protected FailureBindings<T> createUnbinder(T target) {
    return new FailureBindings<T>(target);
  }

  protected static class FailureBindings<T extends SydeRelFailureView> implements Unbinder {
    private T target;

    View exitButton;

    View confirmButton;

    protected FailureBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The target holds no view references of its own, so the listeners are removed through the
      // buttons saved during bind.
      exitButton.setOnClickListener(null);
      confirmButton.setOnClickListener(null);
    }
  }
}
