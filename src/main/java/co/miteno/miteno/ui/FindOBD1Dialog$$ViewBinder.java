/*
 * Binds FindOBD1Dialog's next button and image view by id and returns an unbinder that nulls both
 * fields. Each lookup uses findRequiredView, so a missing id fails at bind time with a message
 * naming the field. unbind may run only once; a second call throws IllegalStateException.
 */
package co.miteno.miteno.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class FindOBD1Dialog$$ViewBinder<T extends FindOBD1Dialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    FindOBD1Dialog$$ViewBinder.FindOBD1Unbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.next_btn_continue, "field 'btnNext'");
    finder.castView(view, R.id.next_btn_continue, "field 'btnNext'");
    target.btnNext = (Button) view;
    view = finder.findRequiredView(source, R.id.imageView5, "field 'mImageView'");
    finder.castView(view, R.id.imageView5, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder.
   */
  protected FindOBD1Dialog$$ViewBinder.FindOBD1Unbinder<T> createUnbinder(T target) {
    return new FindOBD1Dialog$$ViewBinder.FindOBD1Unbinder<>(target);
  }

  protected static class FindOBD1Unbinder<T extends FindOBD1Dialog> implements Unbinder {
    private T target;

    protected FindOBD1Unbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);

      // Clearing the target is what makes a repeated unbind throw instead of nulling the fields
      // twice.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.btnNext = null;
      target.mImageView = null;
    }
  }
}
