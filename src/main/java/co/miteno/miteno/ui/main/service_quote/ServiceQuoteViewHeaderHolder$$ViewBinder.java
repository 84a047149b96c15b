/*
 * Connects the header holder's four text fields and its help row to the views of a bound layout,
 * and returns an unbinder that undoes this. bind looks up each view by id, checks its type and
 * stores it on the target. The help row gets only a click listener; its view is kept on the
 * unbinder so that listener can be removed later. unbind may run once: it clears the fields and
 * the listener, then drops the target.
 */
package co.miteno.miteno.ui.main.service_quote;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

/**
 * Generated class from Butter Knife.
 */
public class ServiceQuoteViewHeaderHolder$$ViewBinder<T extends ServiceQuoteViewHeaderHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    HeaderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView reports
    // a wrong view type with the same text before the plain cast below.
    view = (View) finder.findRequiredView(source, R.id.text1, "field 'mLocationText'");
    finder.castView(view, R.id.text1, "field 'mLocationText'");
    target.mLocationText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text2, "field 'mVehicleText'");
    finder.castView(view, R.id.text2, "field 'mVehicleText'");
    target.mVehicleText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text3, "field 'mSpannerText'");
    finder.castView(view, R.id.text3, "field 'mSpannerText'");
    target.mSpannerText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.advertise, "field 'mTitleText'");
    finder.castView(view, R.id.advertise, "field 'mTitleText'");
    target.mTitleText = (TextView) view;
    // The help row is not stored on the target; only a HelpClickListener built from this binder
    // and the target is attached.
    view = (View) finder.findRequiredView(source, R.id.helpLayout, "method 'helpClicked'");
    unbinder.helpView = view;
    view.setOnClickListener(new HelpClickListener(this, target));
    return unbinder;
  }

  protected HeaderUnbinder<T> createUnbinder(T target) {
    return new HeaderUnbinder<T>(target);
  }

  protected static class HeaderUnbinder<T extends ServiceQuoteViewHeaderHolder> implements Unbinder {
    private T target;

    View helpView;

    protected HeaderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Relies on bind having set helpView; the listener is detached through that kept view because
     * the target has no field for it.
     */
    protected void clearFields(T target) {
      target.mLocationText = null;
      target.mVehicleText = null;
      target.mSpannerText = null;
      target.mTitleText = null;

      helpView.setOnClickListener(null);
    }
  }
}
