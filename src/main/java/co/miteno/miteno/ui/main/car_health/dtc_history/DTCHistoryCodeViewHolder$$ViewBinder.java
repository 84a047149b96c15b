/*
 * Fills the four view fields of DTCHistoryCodeViewHolder from its item view. Each id is looked up
 * as required, checked with castView and then cast into the holder's package-private field. The
 * holder has no click listeners, so unbind only sets the four fields back to null, and it throws
 * if the bindings have already been cleared.
 */
package co.miteno.miteno.ui.main.car_health.dtc_history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class DTCHistoryCodeViewHolder$$ViewBinder<T extends DTCHistoryCodeViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CodeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.topText, "field 'mTop'");
    // castView is handed the same id and description, but its return value is thrown away. The
    // field is filled by the plain cast on the next line.
    finder.castView(view, R.id.topText, "field 'mTop'");
    // The binder sits in the holder's package, which is why it can write mTop directly. The same
    // holds for the other three fields.
    target.mTop = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.bottomText, "field 'mBottom'");
    finder.castView(view, R.id.bottomText, "field 'mBottom'");
    target.mBottom = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.code, "field 'mCode'");
    finder.castView(view, R.id.code, "field 'mCode'");
    target.mCode = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.risk, "field 'mRisk'");
    finder.castView(view, R.id.risk, "field 'mRisk'");
    // risk is cast to RelativeLayout, so the view with the risk id in the layout must be that type
    // or a subclass of it.
    target.mRisk = (RelativeLayout) view;
    return unbinder;
  }

  protected CodeUnbinder<T> createUnbinder(T target) {
    return new CodeUnbinder<>(target);
  }

  /**
   * Unlike the button binders, this unbinder keeps no views because nothing is given a listener.
   */
  protected static class CodeUnbinder<T extends DTCHistoryCodeViewHolder> implements Unbinder {
    private T target;

    protected CodeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Only the holder's references are nulled. The views are left as they are.
     */
    protected void clearViews(T target) {
      target.mTop = null;
      target.mBottom = null;
      target.mCode = null;
      target.mRisk = null;
    }
  }
}
