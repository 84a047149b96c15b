/*
 * Fills the seven view fields of a SydeRelStepView and attaches click listeners to its exit and
 * confirm buttons. Each view is found by id and cast to its field type. The two buttons are also
 * kept in the returned StepBindings so their listeners can be removed on unbind, which nulls every
 * field and refuses a second call.
 */
package co.miteno.miteno.ui.main.car_health.dtc_clear.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SydeRelStepView$$ViewBinder<T extends SydeRelStepView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    // This one view serves both as the mExitButton field and as a click source, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.button_exit, "field 'mExitButton' and method 'onExitClick'");
    target.mExitButton = finder.castView(view, R.id.button_exit, "field 'mExitButton'");
    ((StepBindings) unbinder).exitButton = view;
    // The listener is set after the field is assigned, and its constructor receives this binder
    // and the target view.
    view.setOnClickListener(new StepExitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_confirm, "field 'mConfirmButton' and method 'onButtonClick'");
    target.mConfirmButton = finder.castView(view, R.id.button_confirm, "field 'mConfirmButton'");
    ((StepBindings) unbinder).confirmButton = view;
    // The confirm button follows the same pattern as exit: it becomes mConfirmButton, is kept in
    // the unbinder, and gets its own listener.
    view.setOnClickListener(new StepConfirmClickListener(this, target));
    view = finder.findRequiredView(source, R.id.intro, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.intro, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.title_message, "field 'mTitleMessageText'");
    target.mTitleMessageText = finder.castView(view, R.id.title_message, "field 'mTitleMessageText'");
    view = finder.findRequiredView(source, R.id.message, "field 'mMessageText'");
    target.mMessageText = finder.castView(view, R.id.message, "field 'mMessageText'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    return unbinder;
  }

  protected StepBindings<T> createUnbinder(T target) {
    return new StepBindings<T>(target);
  }

  protected static class StepBindings<T extends SydeRelStepView> implements Unbinder {
    private T target;

    View exitButton;

    View confirmButton;

    protected StepBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mProgress = null;
      // The listener is removed through the stored button reference, not through mExitButton,
      // which is nulled on the next line.
      exitButton.setOnClickListener(null);
      target.mExitButton = null;
      confirmButton.setOnClickListener(null);
      target.mConfirmButton = null;
      target.mTitleText = null;
      target.mTitleMessageText = null;
      target.mMessageText = null;
      target.mImage = null;
    }
  }
}
