/*
 * Wires a refill row's five text views and two format strings from its layout and resources into
 * RefillViewHolder's fields, then returns an unbinder. The unbinder nulls only the five views, and
 * the format strings stay set. Each view is found by id and cast before assignment, so a missing
 * id or a different widget type under that id fails during binding rather than later in bind.
 */
package co.miteno.miteno.ui.main.trip;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class RefillViewHolder$$ViewBinder<T extends RefillViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // The resources come from the source's context, so the format strings follow that context's
    // configuration.
    Resources res = finder.getContext((Object) source).getResources();
    View view;
    view = finder.findRequiredView((Object) source, R.id.text_location, "field 'mTextLocation'");
    finder.castView(view, R.id.text_location, "field 'mTextLocation'");
    target.mTextLocation = (TextView) view;
    view = finder.findRequiredView((Object) source, R.id.text_time, "field 'mTextTime'");
    finder.castView(view, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = (TextView) view;
    view = finder.findRequiredView((Object) source, R.id.text_price_per_amount, "field 'mTextPricePerAmount'");
    finder.castView(view, R.id.text_price_per_amount, "field 'mTextPricePerAmount'");
    target.mTextPricePerAmount = (TextView) view;
    view = finder.findRequiredView((Object) source, R.id.text_total_amount, "field 'mTextTotalAmount'");
    finder.castView(view, R.id.text_total_amount, "field 'mTextTotalAmount'");
    target.mTextTotalAmount = (TextView) view;
    view = finder.findRequiredView((Object) source, R.id.text_total_cost, "field 'mTextTotalCost'");
    finder.castView(view, R.id.text_total_cost, "field 'mTextTotalCost'");
    target.mTextTotalCost = (TextView) view;
    // RefillViewHolder.bind passes these two strings to String.format, so they must be set by this
    // call before any record is shown.
    target.mPricePerAmountFormat = res.getString(R.string.fill_up_price_per_amount_format);
    target.mFuelMeasureFormat = res.getString(R.string.fill_up_fuel_measure_format);
    return unbinder;
  }

  protected RefillUnbinder<T> createUnbinder(T target) {
    return new RefillUnbinder<>(target);
  }

  protected static class RefillUnbinder<T extends RefillViewHolder> implements Unbinder {
    private T target;

    protected RefillUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target;
      target = this.target;
      // A second unbind finds the target already null and throws rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindFields(target);

      this.target = null;
    }

    protected void unbindFields(T target) {
      target.mTextLocation = null;
      target.mTextTime = null;
      target.mTextPricePerAmount = null;
      target.mTextTotalAmount = null;
      target.mTextTotalCost = null;
    }
  }
}
