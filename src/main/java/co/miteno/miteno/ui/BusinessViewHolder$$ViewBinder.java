/*
 * Connects a BusinessViewHolder to its row views and wires the hide label to a click listener. It
 * returns an unbinder that undoes both. bind looks up each view by id, casts it and writes it into
 * the holder's package-private field. The unbinder keeps the hide view so that unbind can detach
 * its listener. unbind may run only once: it clears its target reference, so a second call throws
 * IllegalStateException.
 */
package co.miteno.miteno.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class BusinessViewHolder$$ViewBinder<T extends BusinessViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BusinessViewHolder$$ViewBinder.BusinessUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when source has no view with this id. The description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'lblTitle'");
    finder.castView(view, R.id.title, "field 'lblTitle'");
    target.lblTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.value, "field 'lblValue'");
    finder.castView(view, R.id.value, "field 'lblValue'");
    target.lblValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'imgBusiness'");
    finder.castView(view, R.id.image, "field 'imgBusiness'");
    target.imgBusiness = (ImageView) view;
    // The spacer is stored as a plain View, so it needs no cast check.
    view = finder.findRequiredView(source, R.id.spacer1, "field 'spacerView'");
    target.spacerView = view;
    view = finder.findRequiredView(source, R.id.hide, "field 'lblHide' and method 'onHideClicked'");
    finder.castView(view, R.id.hide, "field 'lblHide'");
    target.lblHide = (TextView) view;
    // The unbinder keeps the hide view so clearFields can remove the click listener that the next
    // line attaches.
    unbinder.hideView = view;
    view.setOnClickListener(new HideClickListener(this, target));
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder subclass.
   */
  protected BusinessViewHolder$$ViewBinder.BusinessUnbinder<T> createUnbinder(T target) {
    return new BusinessViewHolder$$ViewBinder.BusinessUnbinder<>(target);
  }

  protected static class BusinessUnbinder<T extends BusinessViewHolder> implements Unbinder {
    private T target;

    View hideView;

    protected BusinessUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // The target is null after a completed unbind, so a repeated unbind fails here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);

      this.target = null;
    }

    protected void clearFields(T target) {
      target.lblTitle = null;
      target.lblValue = null;
      target.imgBusiness = null;
      target.spacerView = null;

      // hideView is set only in bind, so clearFields depends on bind having run first.
      hideView.setOnClickListener(null);
      target.lblHide = null;
    }
  }
}
