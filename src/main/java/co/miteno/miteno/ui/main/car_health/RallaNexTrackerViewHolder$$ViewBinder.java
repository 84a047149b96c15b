/*
 * Binds the six views of a RallaNexTrackerViewHolder by id from source into the holder's fields:
 * name, prompt, value, unit and two progress bars. Each lookup is required, so a layout that lacks
 * any of these ids fails at bind time rather than later with a null field. No listeners are set
 * here; the holder attaches its own row click in bind.
 */
package co.miteno.miteno.ui.main.car_health;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class RallaNexTrackerViewHolder$$ViewBinder<T extends co.miteno.miteno.ui.main.car_health.RallaNexTrackerViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.car_health_tracker_type_name, "field 'mName'");
    finder.castView(view, R.id.car_health_tracker_type_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_health_tracker_prompt, "field 'mPrompt'");
    finder.castView(view, R.id.car_health_tracker_prompt, "field 'mPrompt'");
    target.mPrompt = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_health_tracker_value, "field 'mValue'");
    finder.castView(view, R.id.car_health_tracker_value, "field 'mValue'");
    target.mValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_health_tracker_value_unit, "field 'mValueUnit'");
    finder.castView(view, R.id.car_health_tracker_value_unit, "field 'mValueUnit'");
    target.mValueUnit = (TextView) view;
    // The normal and the red progress bar are separate views, and the holder shows one or the
    // other depending on the tracker's progress.
    view = finder.findRequiredView(source, R.id.car_health_tracker_progressBar, "field 'mProgressBar'");
    finder.castView(view, R.id.car_health_tracker_progressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.car_health_tracker_progressBarRed, "field 'mProgressBarRed'");
    finder.castView(view, R.id.car_health_tracker_progressBarRed, "field 'mProgressBarRed'");
    target.mProgressBarRed = (ProgressBar) view;
    return unbinder;
  }

  protected RallaNexTrackerViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends co.miteno.miteno.ui.main.car_health.RallaNexTrackerViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind is final, so a subclass can extend the field clearing in unbind(T) but cannot skip
     * the once-only check. After it runs, target is null and a second call throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mPrompt = null;
      target.mValue = null;
      target.mValueUnit = null;
      target.mProgressBar = null;
      target.mProgressBarRed = null;
    }
  }
}
