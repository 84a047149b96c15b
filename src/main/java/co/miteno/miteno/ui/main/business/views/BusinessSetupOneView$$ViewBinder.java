/*
 * Binds a BusinessSetupOneView. The title and message text views and the confirm and cancel
 * buttons are found by id and stored on the target, and each button also gets a click listener.
 * The returned ViewUnbinder keeps the two buttons so unbind can detach their listeners and null
 * the target's fields; it works only once per bind.
 */
package co.miteno.miteno.ui.main.business.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class BusinessSetupOneView$$ViewBinder<T extends BusinessSetupOneView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    finder.castView(view, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.message, "field 'mDescription'");
    finder.castView(view, R.id.message, "field 'mDescription'");
    target.mDescription = (TextView) view;
    // The confirm view is needed both as a field and for its click handler, so one lookup serves
    // both and its description names both uses.
    view = finder.findRequiredView(source, R.id.button_confirm, "field 'mConfirmButton' and method 'onButtonClick'");
    finder.castView(view, R.id.button_confirm, "field 'mConfirmButton'");
    target.mConfirmButton = (Button) view;
    unbinder.confirmButton = view;
    view.setOnClickListener(new OneConfirmClickListener(this, target));

    view = finder.findRequiredView(source, R.id.button_cancel, "field 'mCancelButton' and method 'onCancelClick'");
    finder.castView(view, R.id.button_cancel, "field 'mCancelButton'");
    target.mCancelButton = (Button) view;
    unbinder.cancelButton = view;
    view.setOnClickListener(new OneCancelClickListener(this, target));

    return unbinder;
  }

  protected static class ViewUnbinder<T extends BusinessSetupOneView> implements Unbinder {
    View confirmButton;
    View cancelButton;
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);

      this.target = null;
    }

    /**
     * Each button's listener is removed through the unbinder's copy of the view. That copy stays
     * set even after the target's field for the same button is nulled.
     */
    protected void clearViews(T target) {
      target.mTitle = null;
      target.mDescription = null;
      confirmButton.setOnClickListener(null);
      target.mConfirmButton = null;
      cancelButton.setOnClickListener(null);
      target.mCancelButton = null;
    }
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }
}
