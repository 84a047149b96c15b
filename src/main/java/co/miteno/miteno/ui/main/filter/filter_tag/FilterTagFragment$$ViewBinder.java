/*
 * Binds a FilterTagFragment's single tag list. bind finds the required recycler view by id and
 * stores it in the fragment's field, and the returned bindings object clears that field on unbind.
 * No click listeners are attached, so unbinding only nulls the field.
 */
package co.miteno.miteno.ui.main.filter.filter_tag;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class FilterTagFragment$$ViewBinder<T extends FilterTagFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FilterTagFragmentBindings<T> viewBinding = createBindings(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tag_list, "field 'mRecyclerView'");
    finder.castView(view, R.id.tag_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    return viewBinding;
  }

  protected FilterTagFragmentBindings<T> createBindings(T target) {
    return new FilterTagFragmentBindings<>(target);
  }

  protected static class FilterTagFragmentBindings<T extends FilterTagFragment> implements Unbinder {
    private T target;

    protected FilterTagFragmentBindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Unbinding a second time throws because the first call already nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.mRecyclerView = null;
    }
  }
}
