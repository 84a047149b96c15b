/*
 * Binds the three tracker slots of a RallaNexRegoTrackerViewHolder. For each slot it looks up the
 * name, prompt, value and unit text views and the normal and red progress bars. It then looks up
 * the three slot layouts and the two group views, 23 fields in all. Each lookup requires the view
 * under source, and every field except the two groups is cast to its declared type. The returned
 * Unbinder sets the same 23 fields to null and can be called only once.
 */
package co.miteno.miteno.ui.main.car_health;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class RallaNexRegoTrackerViewHolder$$ViewBinder<T extends
    RallaNexRegoTrackerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder,
                                        final T target, Object source) {
    // createBinding is protected, so a subclass can return its own binding; the binding holds the
    // target until unbind.
    RallaNexRegoTrackerBinding<T> binding =
        createBinding(target);

    // Slot one uses the unnumbered ids and fields. Slots two and three repeat the same six lookups
    // with the suffix 2 or 3 on both the id and the field.
    View view;
    // The description string names the target field in the failure raised when the id is absent
    // from source.
    view = finder.findRequiredView(source, R.id.car_health_tracker_type_name, "field 'mName'");
    finder.castView(view, R.id.car_health_tracker_type_name, "field 'mName'");
    // The explicit cast gives the field its type; a view of a different class under this id throws
    // ClassCastException here.
    target.mName = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_prompt, "field 'mPrompt'");
    finder.castView(view, R.id.car_health_tracker_prompt, "field 'mPrompt'");
    target.mPrompt = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_value, "field 'mValue'");
    finder.castView(view, R.id.car_health_tracker_value, "field 'mValue'");
    target.mValue = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_value_unit,
        "field 'mValueUnit'");
    finder.castView(view, R.id.car_health_tracker_value_unit, "field 'mValueUnit'");
    target.mValueUnit = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_progressBar,
        "field 'mProgressBar'");
    finder.castView(view, R.id.car_health_tracker_progressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_progressBarRed,
        "field 'mProgressBarRed'");
    finder.castView(view, R.id.car_health_tracker_progressBarRed,
        "field 'mProgressBarRed'");
    target.mProgressBarRed = (ProgressBar) view;

    // Slot two: the same six lookups as slot one, on ids and fields ending in 2.
    view = finder.findRequiredView(source, R.id.car_health_tracker_type_name2,
        "field 'mName2'");
    finder.castView(view, R.id.car_health_tracker_type_name2, "field 'mName2'");
    target.mName2 = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_prompt2,
        "field 'mPrompt2'");
    finder.castView(view, R.id.car_health_tracker_prompt2, "field 'mPrompt2'");
    target.mPrompt2 = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_value2, "field 'mValue2'");
    finder.castView(view, R.id.car_health_tracker_value2, "field 'mValue2'");
    target.mValue2 = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_value_unit2,
        "field 'mValueUnit2'");
    finder.castView(view, R.id.car_health_tracker_value_unit2, "field 'mValueUnit2'");
    target.mValueUnit2 = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_progressBar2,
        "field 'mProgressBar2'");
    finder.castView(view, R.id.car_health_tracker_progressBar2, "field 'mProgressBar2'");
    target.mProgressBar2 = (ProgressBar) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_progressBarRed2,
        "field 'mProgressBarRed2'");
    finder.castView(view, R.id.car_health_tracker_progressBarRed2,
        "field 'mProgressBarRed2'");
    target.mProgressBarRed2 = (ProgressBar) view;

    // Slot three: the same six lookups, on ids and fields ending in 3.
    view = finder.findRequiredView(source, R.id.car_health_tracker_type_name3,
        "field 'mName3'");
    finder.castView(view, R.id.car_health_tracker_type_name3, "field 'mName3'");
    target.mName3 = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_prompt3,
        "field 'mPrompt3'");
    finder.castView(view, R.id.car_health_tracker_prompt3, "field 'mPrompt3'");
    target.mPrompt3 = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_value3, "field 'mValue3'");
    finder.castView(view, R.id.car_health_tracker_value3, "field 'mValue3'");
    target.mValue3 = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_value_unit3,
        "field 'mValueUnit3'");
    finder.castView(view, R.id.car_health_tracker_value_unit3, "field 'mValueUnit3'");
    target.mValueUnit3 = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_progressBar3,
        "field 'mProgressBar3'");
    finder.castView(view, R.id.car_health_tracker_progressBar3,
        "field 'mProgressBar3'");
    target.mProgressBar3 = (ProgressBar) view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_progressBarRed3,
        "field 'mProgressBarRed3'");
    finder.castView(view, R.id.car_health_tracker_progressBarRed3,
        "field 'mProgressBarRed3'");
    target.mProgressBarRed3 = (ProgressBar) view;

    // These are the three slot containers. The view holder shows or hides them by list size and
    // sets a click listener on each.
    view = finder.findRequiredView(source, R.id.tracker, "field 'tracker'");
    finder.castView(view, R.id.tracker, "field 'tracker'");
    target.tracker = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.tracker2, "field 'tracker2'");
    finder.castView(view, R.id.tracker2, "field 'tracker2'");
    target.tracker2 = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.tracker3, "field 'tracker3'");
    finder.castView(view, R.id.tracker3, "field 'tracker3'");
    target.tracker3 = (RelativeLayout) view;

    // No cast is needed for the two groups, because their fields are declared as View; the holder
    // only changes their visibility.
    view = finder.findRequiredView(source, R.id.car_health_tracker_group_single,
        "field 'singleGroup'");
    target.singleGroup = view;

    view = finder.findRequiredView(source, R.id.car_health_tracker_group_double,
        "field 'doubleGroup'");
    target.doubleGroup = view;

    return binding;
  }

  protected RallaNexRegoTrackerBinding<T>
  createBinding(T target) {
    return new RallaNexRegoTrackerBinding<>
        (target);
  }

  protected static class RallaNexRegoTrackerBinding<T extends
      RallaNexRegoTrackerViewHolder> implements Unbinder {
    private T target;

    protected RallaNexRegoTrackerBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here, because the target is set to null at the end of the first
      // call.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      // clearViews must run while target is still set; clearing target first would make it throw
      // NullPointerException.
      clearViews(target);

      this.target = null;
    }

    /**
     * Sets to null exactly the 23 fields that bind assigned, so the holder keeps no field
     * references to the old views.
     */
    protected void clearViews(T target) {
      target.mName = null;
      target.mPrompt = null;
      target.mValue = null;
      target.mValueUnit = null;
      target.mProgressBar = null;
      target.mProgressBarRed = null;
      target.mName2 = null;
      target.mPrompt2 = null;
      target.mValue2 = null;
      target.mValueUnit2 = null;
      target.mProgressBar2 = null;
      target.mProgressBarRed2 = null;
      target.mName3 = null;
      target.mPrompt3 = null;
      target.mValue3 = null;
      target.mValueUnit3 = null;
      target.mProgressBar3 = null;
      target.mProgressBarRed3 = null;
      target.tracker = null;
      target.tracker2 = null;
      target.tracker3 = null;
      target.singleGroup = null;
      target.doubleGroup = null;
    }
  }
}
