/*
 * Attaches the click listener for the exit button of a SydeRelOfflineView and keeps the button in
 * the returned unbinder so unbind can detach it. No fields are bound; unbinding only sets the
 * button's click listener to null, and a second unbind throws.
 */
package co.miteno.miteno.ui.main.car_health.dtc_clear.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SydeRelOfflineView$$ViewBinder<T extends SydeRelOfflineView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.button_exit, "method 'onExitClick'");
    ((OfflineBindings) unbinder).exitButton = view;
    // The listener receives this binder and the target; the lookup description above names
    // onExitClick as its handler.
    view.setOnClickListener(new OfflineExitClickListener(this, target));
    return unbinder;
  }

  protected OfflineBindings<T> createUnbinder(T target) {
    return new OfflineBindings<T>(target);
  }

  protected static class OfflineBindings<T extends SydeRelOfflineView> implements Unbinder {
    private T target;

    View exitButton;

    protected OfflineBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      exitButton.setOnClickListener(null);
    }
  }
}
