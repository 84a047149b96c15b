/*
 * Binds the single mInfo text view of a DTCHistoryViewHolder and returns an unbinder that sets the
 * field back to null. A missing or wrongly typed view stops bind with an error naming mInfo, and a
 * second unbind on the same result throws IllegalStateException.
 */
package co.miteno.miteno.ui.main.car_health.dtc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class DTCHistoryViewHolder$$ViewBinder<T extends DTCHistoryViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dtc_history, "field 'mInfo'");
    target.mInfo = finder.castView(view, R.id.dtc_history, "field 'mInfo'");
    return unbinder;
  }

  /**
   * This method is protected and can be overridden, so a subclass binder can return its own
   * HistoryBindings subtype.
   */
  protected HistoryBindings<T> createUnbinder(T target) {
    return new HistoryBindings<T>(target);
  }

  protected static class HistoryBindings<T extends DTCHistoryViewHolder> implements Unbinder {
    private T target;

    protected HistoryBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mInfo = null;
    }
  }
}
