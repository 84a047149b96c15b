/*
 * Attaches the tag cell's button to the holder's tagButton field by its id and returns an unbinder
 * that sets the field back to null. The unbinder forgets its target after the first unbind, so a
 * repeated call throws IllegalStateException. No click handling is set up here; the holder sets
 * its own listener on each bind.
 */
package co.miteno.miteno.ui.main.tag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class TagRecyclerViewAdapter$TagViewHolder$$ViewBinder<T extends TagRecyclerViewAdapter.TagViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tag, "field 'tagButton'");
    target.tagButton = finder.castView(view, R.id.tag, "field 'tagButton'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends TagRecyclerViewAdapter.TagViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindFields(target);

      this.target = null;
    }

    protected void unbindFields(T target) {
      target.tagButton = null;
    }
  }
}
