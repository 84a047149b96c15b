/*
 * Binds the label TextView of TrendsSpinnerAdapter.TrendsViewHolder through ButterKnife. bind
 * looks up the required view and casts it into mTextLabel, and the returned Unbinder clears that
 * field once and throws if it is asked again.
 */
package co.miteno.miteno.ui.main.trends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class TrendsSpinnerAdapter$TrendsViewHolder$$ViewBinder<T extends TrendsSpinnerAdapter.TrendsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderBindings<T> bindings = createBinding(target);
    View view;
    // Throws an exception naming mTextLabel if the row layout has no view with this id or if that
    // view is not a TextView.
    view = finder.findRequiredView(source, R.id.text_label, "field 'mTextLabel'");
    target.mTextLabel = finder.castView(view, R.id.text_label, "field 'mTextLabel'");
    return bindings;
  }

  protected ViewHolderBindings<T> createBinding(T target) {
    return new ViewHolderBindings<T>(target);
  }

  protected static class ViewHolderBindings<T extends TrendsSpinnerAdapter.TrendsViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind sets target to null, so a second call is caught here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);

      this.target = null;
    }

    protected void clearViews(T target) {
      target.mTextLabel = null;
    }
  }
}
