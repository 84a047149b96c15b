/*
 * Binds the failure screen's views to a FirmwareUpdateFailed target through ButterKnife. bind
 * looks up each required view by id in source, stores it in the target's field, and attaches click
 * listeners to the confirm and exit buttons. It returns a FailedBindings object that keeps the two
 * clickable views, so unbind can later detach their listeners and null every field it set. unbind
 * may be called once per bind.
 */
package co.miteno.miteno.ui.firmware_update.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class FirmwareUpdateFailed$$ViewBinder<T extends FirmwareUpdateFailed> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that each clickable view can be recorded in it as soon as it is found.
    FailedBindings<T> viewBinding = createUnbinder(target);
    // The description string is the text the finder uses when the id is absent from the layout,
    // naming both the field and the click handler tied to this button.
    View view = (View) finder.findRequiredView(source, R.id.button_confirm, "field 'mTryAgainButton' and method 'onButtonClick'");
    finder.castView(view, R.id.button_confirm, "field 'mTryAgainButton'");
    target.mTryAgainButton = (Button) view;
    viewBinding.tryAgainView = view;
    view.setOnClickListener(new FailedButtonClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.button_exit, "field 'mLaterButton' and method 'onExitClick'");
    finder.castView(view, R.id.button_exit, "field 'mLaterButton'");
    target.mLaterButton = (Button) view;
    viewBinding.laterView = view;
    view.setOnClickListener(new FailedExitClickListener(this, target));
    // The three text views only fill fields and get no listener, so FailedBindings needs no entry
    // for them.
    view = (View) finder.findRequiredView(source, R.id.intro, "field 'mTitleText'");
    finder.castView(view, R.id.intro, "field 'mTitleText'");
    target.mTitleText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.message_label, "field 'mSubtitleText'");
    finder.castView(view, R.id.message_label, "field 'mSubtitleText'");
    target.mSubtitleText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.message, "field 'mMessageText'");
    finder.castView(view, R.id.message, "field 'mMessageText'");
    target.mMessageText = (TextView) view;
    return viewBinding;
  }

  protected FailedBindings<T> createUnbinder(T target) {
    return new FailedBindings<T>(target);
  }

  protected static class FailedBindings<T extends FirmwareUpdateFailed> implements Unbinder {
    private T target;

    View tryAgainView;

    View laterView;

    protected FailedBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching views that are no longer bound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      tryAgainView.setOnClickListener(null);
      target.mTryAgainButton = null;
      laterView.setOnClickListener(null);
      target.mLaterButton = null;
      target.mTitleText = null;
      target.mSubtitleText = null;
      target.mMessageText = null;
    }
  }
}
