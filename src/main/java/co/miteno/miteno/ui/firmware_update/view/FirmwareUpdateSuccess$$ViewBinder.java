/*
 * Binds the success screen. Three text views go into the FirmwareUpdateSuccess target's fields,
 * and the confirm button gets a click listener built from this binder and the target. The button
 * is kept only in SuccessBindings, whose unbind nulls the three fields, detaches the listener and
 * throws if called again.
 */
package co.miteno.miteno.ui.firmware_update.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class FirmwareUpdateSuccess$$ViewBinder<T extends FirmwareUpdateSuccess> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    SuccessBindings<T> viewBinding = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.intro, "field 'mTitleText'");
    finder.castView(view, R.id.intro, "field 'mTitleText'");
    target.mTitleText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.message_label, "field 'mSubtitleText'");
    finder.castView(view, R.id.message_label, "field 'mSubtitleText'");
    target.mSubtitleText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.message, "field 'mMessageText'");
    finder.castView(view, R.id.message, "field 'mMessageText'");
    target.mMessageText = (TextView) view;
    // Looked up for the onButtonClick handler alone, so it is neither cast nor stored on the
    // target.
    view = (View) finder.findRequiredView(source, R.id.button_confirm, "method 'onButtonClick'");
    viewBinding.confirmView = view;
    view.setOnClickListener(new SuccessButtonClickListener(this, target));
    return viewBinding;
  }

  protected SuccessBindings<T> createUnbinder(T target) {
    return new SuccessBindings<T>(target);
  }

  protected static class SuccessBindings<T extends FirmwareUpdateSuccess> implements Unbinder {
    private T target;

    View confirmView;

    protected SuccessBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Called from unbind before target is cleared, and confirmView was set during bind, so it is
     * present whenever bind completed.
     */
    protected void releaseViews(T target) {
      target.mTitleText = null;
      target.mSubtitleText = null;
      target.mMessageText = null;
      confirmView.setOnClickListener(null);
    }
  }
}
