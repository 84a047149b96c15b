/*
 * Binds a BusinessSetupSettingView to its settings layout. Three option buttons, their description
 * texts and their three containers are found by id and stored on the target, and five click
 * listeners are attached. The ATO, claim and use buttons serve as both fields and click targets,
 * while the idk and cancel buttons only receive listeners and so are held solely by the
 * ViewUnbinder. Unbinding detaches all five listeners and nulls all nine target fields, and a
 * second unbind throws.
 */
package co.miteno.miteno.ui.main.business.views;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class BusinessSetupSettingView$$ViewBinder<T extends BusinessSetupSettingView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Each description names the field and, for clickable views, the handler, so a missing id in
    // the layout is reported against the member that needs it.
    view = finder.findRequiredView(source, R.id.button_ato, "field 'mATO' and method 'onATOClick'");
    finder.castView(view, R.id.button_ato, "field 'mATO'");
    target.mATO = (Button) view;
    unbinder.atoButton = view;
    view.setOnClickListener(new AtoClickListener(this, target));

    view = finder.findRequiredView(source, R.id.ato_text, "field 'mATOText'");
    finder.castView(view, R.id.ato_text, "field 'mATOText'");
    target.mATOText = (TextView) view;
    view = finder.findRequiredView(source, R.id.button_claim, "field 'mClaim' and method 'onClaimClick'");
    finder.castView(view, R.id.button_claim, "field 'mClaim'");
    target.mClaim = (Button) view;
    unbinder.claimButton = view;
    view.setOnClickListener(new ClaimClickListener(this, target));

    view = finder.findRequiredView(source, R.id.claim_text, "field 'mClaimText'");
    finder.castView(view, R.id.claim_text, "field 'mClaimText'");
    target.mClaimText = (TextView) view;
    view = finder.findRequiredView(source, R.id.button_use, "field 'mUse' and method 'onUseClick'");
    finder.castView(view, R.id.button_use, "field 'mUse'");
    target.mUse = (Button) view;
    unbinder.useButton = view;
    view.setOnClickListener(new UseClickListener(this, target));

    view = finder.findRequiredView(source, R.id.use_text, "field 'mUseText'");
    finder.castView(view, R.id.use_text, "field 'mUseText'");
    target.mUseText = (TextView) view;
    // The three containers are bound only as fields. The setting view hides the use container for
    // regions other than Australia and the USA.
    view = finder.findRequiredView(source, R.id.container_ato, "field 'mATOLayout'");
    finder.castView(view, R.id.container_ato, "field 'mATOLayout'");
    target.mATOLayout = (ConstraintLayout) view;
    view = finder.findRequiredView(source, R.id.container_claim, "field 'mClaimLayout'");
    finder.castView(view, R.id.container_claim, "field 'mClaimLayout'");
    target.mClaimLayout = (ConstraintLayout) view;
    view = finder.findRequiredView(source, R.id.container_use, "field 'mUseLayout'");
    finder.castView(view, R.id.container_use, "field 'mUseLayout'");
    target.mUseLayout = (ConstraintLayout) view;

    // No field holds this button, so the unbinder's reference is the only way to detach its
    // listener.
    view = finder.findRequiredView(source, R.id.button_idk, "method 'onNotKnowClick'");
    unbinder.notKnowButton = view;
    view.setOnClickListener(new NotKnowClickListener(this, target));

    view = finder.findRequiredView(source, R.id.button_cancel, "method 'onCancelClick'");
    unbinder.cancelButton = view;
    view.setOnClickListener(new SettingCancelClickListener(this, target));

    return unbinder;
  }

  protected static class ViewUnbinder<T extends BusinessSetupSettingView> implements Unbinder {
    View atoButton;
    View claimButton;
    View useButton;
    View notKnowButton;
    View cancelButton;
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);

      this.target = null;
    }

    /**
     * Listeners are detached through the unbinder's stored views, which bind set from the same
     * lookups as the target's button fields.
     */
    protected void clearViews(T target) {
      atoButton.setOnClickListener(null);
      target.mATO = null;
      target.mATOText = null;
      claimButton.setOnClickListener(null);
      target.mClaim = null;
      target.mClaimText = null;
      useButton.setOnClickListener(null);
      target.mUse = null;
      target.mUseText = null;
      target.mATOLayout = null;
      target.mClaimLayout = null;
      target.mUseLayout = null;
      notKnowButton.setOnClickListener(null);
      cancelButton.setOnClickListener(null);
    }
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }
}
