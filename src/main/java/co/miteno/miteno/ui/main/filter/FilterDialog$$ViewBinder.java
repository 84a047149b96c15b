/*
 * Wires a FilterDialog's views for ButterKnife. bind finds each view by id in the source and
 * stores the ones the dialog keeps in its fields. It attaches click listeners built from this
 * binder and the target, and reads two theme-aware colours into the dialog. The returned
 * FilterDialogBindings keeps the views that got listeners, so unbind can detach those listeners
 * and null the dialog's fields. bind must finish before the dialog touches its text views or
 * colours, and each bindings object can be unbound once.
 */
package co.miteno.miteno.ui.main.filter;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class FilterDialog$$ViewBinder<T extends FilterDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FilterDialogBindings<T> viewBinding = createBindings(target);
    View view;
    // findRequiredView fails with an exception when the id is absent from the source, and this
    // description string names the field and method in that failure message.
    view = (View) finder.findRequiredView(source, R.id.text_filter_all, "field 'mTextFilterAll' and method 'onAllFilterClick'");
    finder.castView(view, R.id.text_filter_all, "field 'mTextFilterAll'");
    target.mTextFilterAll = (TextView) view;
    viewBinding.allFilterView = view;
    view.setOnClickListener(new AllFilterClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.text_filter_fill_ups, "field 'mTextFilterFillUps' and method 'onFillUpsFilterClick'");
    finder.castView(view, R.id.text_filter_fill_ups, "field 'mTextFilterFillUps'");
    target.mTextFilterFillUps = (TextView) view;
    viewBinding.fillUpsView = view;
    view.setOnClickListener(new FillUpsFilterClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.text_filter_trips, "field 'mTextFilterTrips' and method 'onTripsFilterClick'");
    finder.castView(view, R.id.text_filter_trips, "field 'mTextFilterTrips'");
    target.mTextFilterTrips = (TextView) view;
    viewBinding.tripsView = view;
    view.setOnClickListener(new TripsFilterClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.list_tag, "field 'mRecyclerView'");
    finder.castView(view, R.id.list_tag, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    // The clear and done views have no dialog field, so the bindings object is the only holder of
    // them; it keeps them so their listeners can be removed later.
    view = (View) finder.findRequiredView(source, R.id.text_clear, "method 'onClearClick'");
    viewBinding.clearView = view;
    view.setOnClickListener(new ClearClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.text_done, "method 'onDoneClick'");
    viewBinding.doneView = view;
    view.setOnClickListener(new DoneClickListener(this, target));
    // Colours are resolved through the source's context and its theme, giving the selected text
    // the white resource and the unselected text the highlight colour used by the dialog's styling
    // helpers.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mTextColorSelected = Utils.getColor(res, theme, R.color.white);
    target.mTextColorNotSelected = Utils.getColor(res, theme, R.color.APP_THEME_TEXT_HIGHTLIGHT);
    return viewBinding;
  }

  protected FilterDialogBindings<T> createBindings(T target) {
    return new FilterDialogBindings<>(target);
  }

  /**
   * Records every view that received a click listener in bind. The view references stay set, while
   * target is cleared on unbind.
   */
  protected static class FilterDialogBindings<T extends FilterDialog> implements Unbinder {
    private T target;

    View allFilterView;

    View fillUpsView;

    View tripsView;

    View clearView;

    View doneView;

    protected FilterDialogBindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bindings object is released
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      allFilterView.setOnClickListener(null);
      target.mTextFilterAll = null;

      fillUpsView.setOnClickListener(null);
      target.mTextFilterFillUps = null;

      tripsView.setOnClickListener(null);
      target.mTextFilterTrips = null;

      // The recycler view got no listener during bind, so only its field is cleared.
      target.mRecyclerView = null;

      clearView.setOnClickListener(null);

      doneView.setOnClickListener(null);
    }
  }
}
