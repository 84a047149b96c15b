/*
 * Connects a BusinessSetupCustomView to the views inflated from its layout. bind looks up each
 * required view by id, casts it and writes it into the target's package-private fields, then
 * attaches click listeners to the confirm and cancel buttons. The returned ViewUnbinder remembers
 * those two buttons and the target, so a later unbind can null the fields and detach the
 * listeners. Binding must happen before the target touches any of these fields, and unbind may run
 * only once per bind.
 */
package co.miteno.miteno.ui.main.business.views;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

/// View binder for the custom rate business setup view.
public class BusinessSetupCustomView$$ViewBinder<T extends BusinessSetupCustomView> implements ViewBinder<T> {

  /**
   * Each lookup passes a description naming the field or method. ButterKnife's findRequiredView
   * uses it in the error it raises when no view with that id exists under source, so a layout
   * missing any of these ids fails here rather than later through a null field.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the button views can be stored on it as they are found. createUnbinder is
    // the hook a subclass can override to supply its own unbinder.
    ViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.text_rate, "field 'mRateEditText'");
    finder.castView(view, R.id.text_rate, "field 'mRateEditText'");
    target.mRateEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.message, "field 'mRateTextView'");
    finder.castView(view, R.id.message, "field 'mRateTextView'");
    target.mRateTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.rate_unit, "field 'mRateCurrencyTextView'");
    finder.castView(view, R.id.rate_unit, "field 'mRateCurrencyTextView'");
    target.mRateCurrencyTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.text_max, "field 'mMaxClaimEditText'");
    finder.castView(view, R.id.text_max, "field 'mMaxClaimEditText'");
    target.mMaxClaimEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.message_max, "field 'mMaxClaimTextView'");
    finder.castView(view, R.id.message_max, "field 'mMaxClaimTextView'");
    target.mMaxClaimTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.max_unit, "field 'mMaxClaimCurrencyTextView'");
    finder.castView(view, R.id.max_unit, "field 'mMaxClaimCurrencyTextView'");
    target.mMaxClaimCurrencyTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.switch_max, "field 'mMaxClaimSwitch'");
    finder.castView(view, R.id.switch_max, "field 'mMaxClaimSwitch'");
    target.mMaxClaimSwitch = (Switch) view;

    // The confirm button is not kept as a field on the target. The unbinder holds it only so its
    // listener can be removed later, and the cancel button below is handled the same way.
    view = finder.findRequiredView(source, R.id.button_confirm, "method 'onButtonClick'");
    unbinder.confirmButton = view;
    view.setOnClickListener(new CustomConfirmClickListener(this, target));

    view = finder.findRequiredView(source, R.id.button_cancel, "method 'onCancelClick'");
    unbinder.cancelButton = view;
    view.setOnClickListener(new CustomCancelClickListener(this, target));

    return unbinder;
  }

  protected static class ViewUnbinder<T extends BusinessSetupCustomView> implements Unbinder {
    View confirmButton;
    View cancelButton;
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls the target after clearing, so a second call finds null and throws instead of clearing
     * twice.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);

      this.target = null;
    }

    protected void clearViews(T target) {
      target.mRateEditText = null;
      target.mRateTextView = null;
      target.mRateCurrencyTextView = null;
      target.mMaxClaimEditText = null;
      target.mMaxClaimTextView = null;
      target.mMaxClaimCurrencyTextView = null;
      target.mMaxClaimSwitch = null;
      // The button views come from the unbinder's own fields, not the target, because bind stores
      // them only there.
      confirmButton.setOnClickListener(null);
      cancelButton.setOnClickListener(null);
    }
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }
}
