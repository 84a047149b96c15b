/*
 * Finds the progress bar, the message text and the done and error icons of the progress dialog by
 * resource id and stores them in the dialog's fields. The returned unbinder nulls all four fields
 * and then forgets the dialog, so unbind works once and a second call throws.
 */
package co.miteno.miteno.utils.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class ProgressDialog$$ViewBinder<T extends ProgressDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // All four lookups are required; if the dialog layout lacks one of these ids, the bind fails
    // with an error that names the quoted field.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.text_message, "field 'mTextMessage'");
    finder.castView(view, R.id.text_message, "field 'mTextMessage'");
    target.mTextMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_done, "field 'mImageDone'");
    finder.castView(view, R.id.image_done, "field 'mImageDone'");
    target.mImageDone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_error, "field 'mImageError'");
    finder.castView(view, R.id.image_error, "field 'mImageError'");
    target.mImageError = (ImageView) view;
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends ProgressDialog> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * After this, the dialog's show methods would reach null views, so unbind must come after the
     * dialog's last use.
     */
    protected void clearFields(T target) {
      target.mProgressBar = null;
      target.mTextMessage = null;
      target.mImageDone = null;
      target.mImageError = null;
    }
  }
}
