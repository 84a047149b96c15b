/*
 * Connects the two buttons of the welcome view's layout. bind looks up button_exit first and then
 * button_confirm, stores each one in the unbinder and gives each its own click listener made from
 * this binder and the target. unbind removes both listeners and forgets the target, and a second
 * call throws.
 */
package co.miteno.miteno.ui.main.car_health.dtc_clear.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SydeRelWelcomeView$$ViewBinder<T extends SydeRelWelcomeView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    WelcomeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing button_exit or button_confirm makes findRequiredView fail with the description
    // string, so the layout must contain both ids.
    view = (View) finder.findRequiredView(source, R.id.button_exit, "method 'onExitClick'");
    unbinder.exitButton = view;
    view.setOnClickListener(new WelcomeExitClickListener(this, target));
    // view is reused, so the exit button has to be stored in the unbinder before the variable is
    // overwritten here.
    view = (View) finder.findRequiredView(source, R.id.button_confirm, "method 'onButtonClick'");
    unbinder.confirmButton = view;
    view.setOnClickListener(new WelcomeConfirmClickListener(this, target));
    return unbinder;
  }

  protected WelcomeUnbinder<T> createUnbinder(T target) {
    return new WelcomeUnbinder<>(target);
  }

  protected static class WelcomeUnbinder<T extends SydeRelWelcomeView> implements Unbinder {
    private T target;

    View exitButton;

    View confirmButton;

    protected WelcomeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after clearing, a repeated unbind throws here instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Both stored buttons are cleared, so each listener created in bind is removed.
     */
    protected void clearViews(T target) {
      exitButton.setOnClickListener(null);
      confirmButton.setOnClickListener(null);
    }
  }
}
