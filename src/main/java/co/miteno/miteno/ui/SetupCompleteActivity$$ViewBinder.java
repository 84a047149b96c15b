/*
 * Uses Butter Knife's Finder to wire SetupCompleteActivity's status label and progress bar to
 * views looked up by id. It returns an Unbinder that later clears those two fields.
 */
package co.miteno.miteno.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SetupCompleteActivity$$ViewBinder<T extends SetupCompleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ClearableBinding<T> binding = createBinding(target);
    View view;
    // findRequiredView puts the description string in its error when the id is missing; castView
    // then checks the type under the same description before the plain cast.
    view = (View) finder.findRequiredView(source, R.id.setcom_lbl, "field 'mTextStatus'");
    finder.castView(view, R.id.setcom_lbl, "field 'mTextStatus'");
    target.mTextStatus = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.update_progress_bar, "field 'mProgress'");
    finder.castView(view, R.id.update_progress_bar, "field 'mProgress'");
    target.mProgress = (ProgressBar) view;
    return binding;
  }

  protected ClearableBinding<T> createBinding(T target) {
    return new ClearableBinding<>(target);
  }

  protected static class ClearableBinding<T extends SetupCompleteActivity> implements Unbinder {
    private T target;

    protected ClearableBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null right after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTextStatus = null;
      target.mProgress = null;
    }
  }
}
