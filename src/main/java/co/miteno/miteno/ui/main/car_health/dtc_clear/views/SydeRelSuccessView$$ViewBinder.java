/*
 * Connects the confirm button of the success view's layout. bind looks up button_confirm in the
 * source, keeps it in the unbinder and gives it a click listener made from this binder and the
 * target, then returns the unbinder. Calling unbind later removes that listener and forgets the
 * target, and calling it a second time throws.
 */
package co.miteno.miteno.ui.main.car_health.dtc_clear.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SydeRelSuccessView$$ViewBinder<T extends SydeRelSuccessView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ClearSuccessUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is missing, so the layout must
    // contain button_confirm.
    view = (View) finder.findRequiredView(source, R.id.button_confirm, "method 'onButtonClick'");
    unbinder.confirmButton = view;
    view.setOnClickListener(new SuccessConfirmClickListener(this, target));
    return unbinder;
  }

  protected ClearSuccessUnbinder<T> createUnbinder(T target) {
    return new ClearSuccessUnbinder<>(target);
  }

  /**
   * Holds the bound button so unbind can still reach it after bind has returned.
   */
  protected static class ClearSuccessUnbinder<T extends SydeRelSuccessView> implements Unbinder {
    private T target;

    View confirmButton;

    protected ClearSuccessUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null only after clearViews runs, so a repeated unbind throws here and
      // never clears twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      // Removing the listener means the button no longer keeps the listener that was built around
      // the target.
      confirmButton.setOnClickListener(null);
    }
  }
}
