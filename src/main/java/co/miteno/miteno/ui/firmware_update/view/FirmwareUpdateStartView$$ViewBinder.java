/*
 * Binds the update start screen. The progress bar, the exit and confirm buttons and two text views
 * are stored in the FirmwareUpdateStartView target's fields, and the two buttons get click
 * listeners built from this binder and the target. StartViewBindings keeps both buttons, so unbind
 * detaches their listeners and clears all five fields. A second unbind throws
 * IllegalStateException.
 */
package co.miteno.miteno.ui.firmware_update.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class FirmwareUpdateStartView$$ViewBinder<T extends FirmwareUpdateStartView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Made before any lookup so that each clickable view can be saved in it right after it is
    // found.
    StartViewBindings<T> viewBinding = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    finder.castView(view, R.id.progress, "field 'mProgress'");
    target.mProgress = (ProgressBar) view;
    // Per the description, the exit button backs both mExitButton and the onCancelClick handler,
    // and the confirm button below backs both mConfirmButton and onButtonClick.
    view = (View) finder.findRequiredView(source, R.id.button_exit, "field 'mExitButton' and method 'onCancelClick'");
    finder.castView(view, R.id.button_exit, "field 'mExitButton'");
    target.mExitButton = (Button) view;
    viewBinding.exitView = view;
    view.setOnClickListener(new StartCancelClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.button_confirm, "field 'mConfirmButton' and method 'onButtonClick'");
    finder.castView(view, R.id.button_confirm, "field 'mConfirmButton'");
    target.mConfirmButton = (Button) view;
    viewBinding.confirmView = view;
    view.setOnClickListener(new StartButtonClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.update_message, "field 'mUpdateText'");
    finder.castView(view, R.id.update_message, "field 'mUpdateText'");
    target.mUpdateText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.title_message, "field 'mTitleMessageText'");
    finder.castView(view, R.id.title_message, "field 'mTitleMessageText'");
    target.mTitleMessageText = (TextView) view;
    return viewBinding;
  }

  protected StartViewBindings<T> createUnbinder(T target) {
    return new StartViewBindings<T>(target);
  }

  protected static class StartViewBindings<T extends FirmwareUpdateStartView> implements Unbinder {
    private T target;

    View exitView;

    View confirmView;

    protected StartViewBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      // Listeners are cleared through exitView and confirmView kept in this object, so the release
      // does not depend on the target's fields, which this method sets to null.
      target.mProgress = null;
      exitView.setOnClickListener(null);
      target.mExitButton = null;
      confirmView.setOnClickListener(null);
      target.mConfirmButton = null;
      target.mUpdateText = null;
      target.mTitleMessageText = null;
    }
  }
}
