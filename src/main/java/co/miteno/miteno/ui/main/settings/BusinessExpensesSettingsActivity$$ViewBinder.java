/*
 * Connects the business expense settings screen to its layout: the save button, four switches,
 * three edit fields, the layout sections, the method spinner and the method names string array.
 * The save button and the data export row get click listeners, and their views are kept on the
 * unbinder so unbind can detach them. bind runs inside the activity's ButterKnife.bind call in
 * onCreate, before the spinner adapter is built from mMethodArray, so the array must be filled
 * here. The returned unbinder clears the view fields once, and a second unbind throws.
 */
package co.miteno.miteno.ui.main.settings;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.view.MullerFontTextView;

/**
 * Generated class from Butter Knife.
 */
public class BusinessExpensesSettingsActivity$$ViewBinder<T extends BusinessExpensesSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    SettingsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The save view is both a field and a click target; findRequiredView and castView fail with
    // the quoted description if the id is missing or the view is not a MullerFontTextView.
    view = (View) finder.findRequiredView(source, R.id.save, "field 'mButtonSave' and method 'onSendClicked'");
    finder.castView(view, R.id.save, "field 'mButtonSave'");
    target.mButtonSave = (MullerFontTextView) view;
    unbinder.saveView = view;
    view.setOnClickListener(new SaveClickListener(this, target));
    // Switch ids differ from field names: bulk_tag_switch is the business tag switch, and
    // business_tracking_switch is the expenses switch.
    view = (View) finder.findRequiredView(source, R.id.bulk_tag_switch, "field 'mSwitchBusinessTag'");
    finder.castView(view, R.id.bulk_tag_switch, "field 'mSwitchBusinessTag'");
    target.mSwitchBusinessTag = (Switch) view;
    view = (View) finder.findRequiredView(source, R.id.business_tracking_switch, "field 'mSwitchExpenses'");
    finder.castView(view, R.id.business_tracking_switch, "field 'mSwitchExpenses'");
    target.mSwitchExpenses = (Switch) view;
    view = (View) finder.findRequiredView(source, R.id.sound_switch, "field 'mSwitchSound'");
    finder.castView(view, R.id.sound_switch, "field 'mSwitchSound'");
    target.mSwitchSound = (Switch) view;
    view = (View) finder.findRequiredView(source, R.id.max_claim_switch, "field 'mSwitchMaxClaim'");
    finder.castView(view, R.id.max_claim_switch, "field 'mSwitchMaxClaim'");
    target.mSwitchMaxClaim = (Switch) view;
    // mExpenses is the section the expenses switch shows and hides; mClaimValue, mClaim and mRate
    // are the sections applySettings toggles for each method.
    view = (View) finder.findRequiredView(source, R.id.business_expenses, "field 'mExpenses'");
    finder.castView(view, R.id.business_expenses, "field 'mExpenses'");
    target.mExpenses = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.edit_method, "field 'mEditMethod'");
    finder.castView(view, R.id.edit_method, "field 'mEditMethod'");
    target.mEditMethod = (EditText) view;
    view = (View) finder.findRequiredView(source, R.id.edit_rate, "field 'mEditRate'");
    finder.castView(view, R.id.edit_rate, "field 'mEditRate'");
    target.mEditRate = (EditText) view;
    view = (View) finder.findRequiredView(source, R.id.edit_max_claim, "field 'mEditMaxClaim'");
    finder.castView(view, R.id.edit_max_claim, "field 'mEditMaxClaim'");
    target.mEditMaxClaim = (EditText) view;
    view = (View) finder.findRequiredView(source, R.id.max_claim_value, "field 'mClaimValue'");
    finder.castView(view, R.id.max_claim_value, "field 'mClaimValue'");
    target.mClaimValue = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.maximum_claim, "field 'mClaim'");
    finder.castView(view, R.id.maximum_claim, "field 'mClaim'");
    target.mClaim = (RelativeLayout) view;
    view = (View) finder.findRequiredView(source, R.id.rate, "field 'mRate'");
    finder.castView(view, R.id.rate, "field 'mRate'");
    target.mRate = (LinearLayout) view;
    // The spinner's entries come from mMethodArray; its positions 0 to 3 are what onItemSelected
    // and applySettings map to methods.
    view = (View) finder.findRequiredView(source, R.id.config_method_spin, "field 'spinMethod'");
    finder.castView(view, R.id.config_method_spin, "field 'spinMethod'");
    target.spinMethod = (Spinner) view;
    // The export row has no field on the target; only its listener, built from this binder and the
    // target, is attached.
    view = (View) finder.findRequiredView(source, R.id.data_export, "method 'onDataExportClicked'");
    unbinder.exportView = view;
    view.setOnClickListener(new DataExportClickListener(this, target));
    // The array is read through the source's context, so it resolves against that context's
    // resources; it is not a view, so clearFields leaves it in place.
    Resources resources = finder.getContext(source).getResources();
    target.mMethodArray = resources.getStringArray(R.array.business_methods);
    return unbinder;
  }

  protected SettingsUnbinder<T> createUnbinder(T target) {
    return new SettingsUnbinder<T>(target);
  }

  protected static class SettingsUnbinder<T extends BusinessExpensesSettingsActivity> implements Unbinder {
    private T target;

    View saveView;
    View exportView;

    protected SettingsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Relies on bind having set saveView and exportView; the save listener is removed through the
     * kept view because mButtonSave is nulled in the same pass.
     */
    protected void clearFields(T target) {
      saveView.setOnClickListener(null);
      target.mButtonSave = null;
      target.mSwitchBusinessTag = null;
      target.mSwitchExpenses = null;
      target.mSwitchSound = null;
      target.mSwitchMaxClaim = null;
      target.mExpenses = null;
      target.mEditMethod = null;
      target.mEditRate = null;
      target.mEditMaxClaim = null;
      target.mClaimValue = null;
      target.mClaim = null;
      target.mRate = null;
      target.spinMethod = null;

      exportView.setOnClickListener(null);
    }
  }
}
