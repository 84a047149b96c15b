/*
 * Connects the quote holder's update, discount, total, parts and labour texts and its
 * optional-parts and discount sections to a bound layout, and wires click listeners on the
 * optional-parts, labour and parts rows. Each view is found by id, type-checked and stored on the
 * target. The three clickable views are also kept on the unbinder, which is the only place the
 * labour and parts rows are held. The returned unbinder can run once, clearing every field and
 * detaching the three listeners.
 */
package co.miteno.miteno.ui.main.service_quote;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

/**
 * Generated class from Butter Knife.
 */
public class ServiceQuoteViewHolder$$ViewBinder<T extends ServiceQuoteViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    QuoteUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a wrong view type fails with the quoted description; the plain cast follows
    // the castView check.
    view = (View) finder.findRequiredView(source, R.id.updateText, "field 'mUpdateText'");
    finder.castView(view, R.id.updateText, "field 'mUpdateText'");
    target.mUpdateText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.textDiscount, "field 'mDiscountText'");
    finder.castView(view, R.id.textDiscount, "field 'mDiscountText'");
    target.mDiscountText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.textTotal, "field 'mTotalGSTText'");
    finder.castView(view, R.id.textTotal, "field 'mTotalGSTText'");
    target.mTotalGSTText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.partsValue, "field 'mPartsValue'");
    finder.castView(view, R.id.partsValue, "field 'mPartsValue'");
    target.mPartsValue = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.labourValue, "field 'mLabourValue'");
    finder.castView(view, R.id.labourValue, "field 'mLabourValue'");
    target.mLabourValue = (TextView) view;
    // optionalLayout serves as both the mOptionals field and a click target, so it is stored on
    // the target and on the unbinder.
    view = (View) finder.findRequiredView(source, R.id.optionalLayout, "field 'mOptionals' and method 'optionalPartsClicked'");
    finder.castView(view, R.id.optionalLayout, "field 'mOptionals'");
    target.mOptionals = (RelativeLayout) view;
    unbinder.optionalView = view;
    view.setOnClickListener(new OptionalPartsClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.discountView, "field 'mDiscount'");
    finder.castView(view, R.id.discountView, "field 'mDiscount'");
    target.mDiscount = (RelativeLayout) view;
    // The labour and parts rows are bound only for clicks; the target has no field for them.
    view = (View) finder.findRequiredView(source, R.id.labourLayout, "method 'labourClicked'");
    unbinder.labourView = view;
    view.setOnClickListener(new LabourClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.partsLayout, "method 'partsClicked'");
    unbinder.partsView = view;
    view.setOnClickListener(new PartsClickListener(this, target));
    return unbinder;
  }

  protected QuoteUnbinder<T> createUnbinder(T target) {
    return new QuoteUnbinder<T>(target);
  }

  protected static class QuoteUnbinder<T extends ServiceQuoteViewHolder> implements Unbinder {
    private T target;

    View optionalView;
    View labourView;
    View partsView;

    protected QuoteUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first one nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Relies on bind having set optionalView, labourView and partsView; listeners are removed
     * through those kept views, so nulling mOptionals in the same pass does not affect it.
     */
    protected void clearFields(T target) {
      target.mUpdateText = null;
      target.mDiscountText = null;
      target.mTotalGSTText = null;
      target.mPartsValue = null;
      target.mLabourValue = null;

      optionalView.setOnClickListener(null);
      target.mOptionals = null;
      target.mDiscount = null;

      labourView.setOnClickListener(null);
      partsView.setOnClickListener(null);
    }
  }
}
