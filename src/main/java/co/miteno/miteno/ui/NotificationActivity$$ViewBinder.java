/*
 * Connects NotificationActivity's two buttons, two labels and two chart views to its layout, and
 * clears them on unbind. Each id is resolved as a required view, checked for its cast, and stored
 * in the matching field. The returned Unbinder holds the target until unbind nulls all six fields,
 * and it can unbind only once.
 */
package co.miteno.miteno.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.AccelBrakingChartView;
import co.miteno.miteno.widgets.GradientChartViewLayout;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder binding = createBinding(target);

    View view;
    // The confirm view becomes btnComplete and the cancel view becomes btnAction; the activity's
    // use of the fields, not the ids, decides what each button does.
    view = (View) finder.findRequiredView(source, R.id.button_confirm, "field 'btnComplete'");
    finder.castView(view, R.id.button_confirm, "field 'btnComplete'");
    target.btnComplete = (Button) view;

    view = (View) finder.findRequiredView(source, R.id.button_cancel, "field 'btnAction'");
    finder.castView(view, R.id.button_cancel, "field 'btnAction'");
    target.btnAction = (Button) view;

    view = (View) finder.findRequiredView(source, R.id.title_label, "field 'title'");
    finder.castView(view, R.id.title_label, "field 'title'");
    target.title = (TextView) view;

    view = (View) finder.findRequiredView(source, R.id.description_label, "field 'description'");
    finder.castView(view, R.id.description_label, "field 'description'");
    target.description = (TextView) view;

    // The chart views are required just like the buttons, so the layout must contain them even
    // when no chart is shown.
    view = (View) finder.findRequiredView(source, R.id.accel_braking_chartview, "field 'mAccelBrakingChartView'");
    finder.castView(view, R.id.accel_braking_chartview, "field 'mAccelBrakingChartView'");
    target.mAccelBrakingChartView = (AccelBrakingChartView) view;

    view = (View) finder.findRequiredView(source, R.id.speed_chartview_layout, "field 'mSpeedGradientChartViewLayout'");
    finder.castView(view, R.id.speed_chartview_layout, "field 'mSpeedGradientChartViewLayout'");
    target.mSpeedGradientChartViewLayout = (GradientChartViewLayout) view;

    return binding;
  }

  protected NotificationBinding<T> createBinding(T target) {
    return new NotificationBinding<>(target);
  }

  protected static class NotificationBinding<T extends NotificationActivity> implements Unbinder {
    private T target;

    protected NotificationBinding(T target) {
      this.target = target;
    }

    /**
     * target is the bound flag; once it is nulled, any further unbind throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * This list must match the six fields that bind assigns.
     */
    protected void unbindViews(T target) {
      target.btnComplete = null;
      target.btnAction = null;
      target.title = null;
      target.description = null;
      target.mAccelBrakingChartView = null;
      target.mSpeedGradientChartViewLayout = null;
    }
  }
}
