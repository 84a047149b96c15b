package co.miteno.miteno.ui.main.filter.filter_tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.f_2;
import butterknife.a.h_2;

import co.miteno.miteno.R;

/**
 * Binds only the tag list. It has no click handlers, so the bindings hold no views of their own.
 */
public class FilterTagFragment$$ViewBinder<T extends FilterTagFragment> implements h_2<T> {
  @Override public Unbinder a(final f_2 finder, final T target, Object source) {
    FilterTagFragmentBindings<T> viewBinding = createBindings(target);
    View view;
    view = (View) finder.b(source, R.id.tag_list, "field 'mRecyclerView'");
    finder.a(view, R.id.tag_list, "field 'mRecyclerView'");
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
      // Unbinding twice throws, since target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      // The only bound field, so this is all there is to release.
      target.mRecyclerView = null;
    }
  }
}
