/*
 * Binds the confirm button of a BusinessSetupNotSureView by id and attaches a click listener to
 * it. The returned ViewUnbinder keeps that button so unbind can detach the listener. No fields of
 * the target are set, so clearing touches only the button.
 */
package co.miteno.miteno.ui.main.business.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

/**
 *  View binder for the not sure step of the business setup.
 */
public class BusinessSetupNotSureView$$ViewBinder<T extends BusinessSetupNotSureView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.button_confirm, "method 'onButtonClick'");
    unbinder.confirmButton = view;
    view.setOnClickListener(new NotSureConfirmClickListener(this, target));

    return unbinder;
  }

  protected static class ViewUnbinder<T extends BusinessSetupNotSureView> implements Unbinder {
    View confirmButton;
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already nulled and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);

      this.target = null;
    }

    protected void clearViews(T target) {
      confirmButton.setOnClickListener(null);
    }
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }
}
