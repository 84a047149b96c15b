/*
 * Looks up the dtc_information view, casts it to TextView and stores it in
 * DTCInformationViewHolder.mInfo, then returns an unbinder that nulls the field again. Both the
 * lookup and the cast fail with a message naming mInfo when the layout does not match.
 */
package co.miteno.miteno.ui.main.car_health.dtc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class DTCInformationViewHolder$$ViewBinder<T extends DTCInformationViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dtc_information, "field 'mInfo'");
    target.mInfo = finder.castView(view, R.id.dtc_information, "field 'mInfo'");
    return unbinder;
  }

  protected InformationBindings<T> createUnbinder(T target) {
    return new InformationBindings<T>(target);
  }

  protected static class InformationBindings<T extends DTCInformationViewHolder> implements Unbinder {
    private T target;

    protected InformationBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: target is nulled below after the first call, so any later
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mInfo = null;
    }
  }
}
