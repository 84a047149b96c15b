/*
 * Binds AddTagActivity's list, trip details layout and buttons by id and routes the three button
 * clicks to its handler methods. bind casts each found view to the field's type and assigns it. It
 * also records each clickable view in the returned holder, because the holder needs those
 * references to clear the listeners. The done button is only wired to a handler and has no field
 * on the activity. unbind works once: it nulls the fields, clears all three listeners and forgets
 * the target, and a second call throws IllegalStateException.
 */
package co.miteno.miteno.ui.main.tag;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.SingleTripDetailsLayout;

public class AddTagActivity$$ViewBinder<T extends AddTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target,
      Object source) {
    AddTagActivity$$ViewBinder.AddTagBindingHolder<T> viewBinder = createBinding(target);
    View view;
    // The description string names the field in the error raised when the id is missing from the
    // source.
    view = finder.castView((View) finder.findRequiredView(source, R.id.tag_list, "field 'mRecyclerView'"), R.id.tag_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.single_trip_details_layout_add_tag, "field 'mSingleTripDetailsLayout'"), R.id.single_trip_details_layout_add_tag, "field 'mSingleTripDetailsLayout'");
    target.mSingleTripDetailsLayout = (SingleTripDetailsLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.button_add_tag, "field 'mAddNewTag' and method 'addTagClicked'"), R.id.button_add_tag, "field 'mAddNewTag'");
    target.mAddNewTag = (Button) view;
    viewBinder.addTagButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Each handler receives the clicked view, unlike the welcome dialog's handlers, which take
        // no argument.
        target.addTagClicked(view);
      }
    });
    view = finder.castView((View) finder.findRequiredView(source, R.id.button_remove_tag, "field 'mRemoveTag' and method 'removeTagClicked'"), R.id.button_remove_tag, "field 'mRemoveTag'");
    target.mRemoveTag = (Button) view;
    viewBinder.removeTagButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.removeTagClicked(view);
      }
    });
    // With no field to assign, the view is used as found, without castView, and kept only in the
    // holder for its listener.
    view = (View) finder.findRequiredView(source, R.id.button_remove_done_tag, "method 'removeDoneClicked'");
    viewBinder.removeDoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.removeDoneClicked(view);
      }
    });
    return viewBinder;
  }

  /**
   * Protected, so a subclass can provide its own holder.
   */
  protected AddTagActivity$$ViewBinder.AddTagBindingHolder<T> createBinding(T target) {
    return new AddTagActivity$$ViewBinder.AddTagBindingHolder<T>(target);
  }

  protected static class AddTagBindingHolder<T extends AddTagActivity> implements Unbinder {
    private T target;

    View addTagButton;

    View removeTagButton;

    View removeDoneButton;

    protected AddTagBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    /**
     * Target fields are nulled while the listeners go through the holder's references, which
     * remain set.
     */
    protected void releaseFields(T target) {
      target.mRecyclerView = null;

      target.mSingleTripDetailsLayout = null;

      addTagButton.setOnClickListener(null);
      target.mAddNewTag = null;

      removeTagButton.setOnClickListener(null);
      target.mRemoveTag = null;

      // Only the listener is removed for the done button, since no target field holds it.
      removeDoneButton.setOnClickListener(null);
    }
  }
}
