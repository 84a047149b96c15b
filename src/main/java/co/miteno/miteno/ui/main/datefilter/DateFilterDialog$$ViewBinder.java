/*
 * Connects every view of DateFilterDialog's layout. bind fills the dialog's package-private
 * fields, and for each clickable view it also stores the view in the unbinder and sets a click
 * listener made from this binder and the dialog. Because the one variable is reused, the order of
 * lookups matters only in that each view has to be stored before the next lookup replaces it.
 * unbind removes each listener and sets each field to null, and it throws if called a second time.
 */
package co.miteno.miteno.ui.main.datefilter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class DateFilterDialog$$ViewBinder<T extends DateFilterDialog> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DateFilterDialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_dates, "field 'mRecyclerDates'");
    // castView's return value is discarded here and elsewhere. The field receives the plain cast
    // on the following line.
    finder.castView(view, R.id.recycler_dates, "field 'mRecyclerDates'");
    target.mRecyclerDates = (RecyclerView) view;
    // mLayoutCustom and mLayoutDateList are plain View fields, so they need neither castView nor a
    // cast, and they get no listener.
    view = (View) finder.findRequiredView(source, R.id.layout_custom, "field 'mLayoutCustom'");
    target.mLayoutCustom = view;
    view = (View) finder.findRequiredView(source, R.id.layout_date_list, "field 'mLayoutDateList'");
    target.mLayoutDateList = view;
    // This description names both a field and a method, so the back button is kept twice: as the
    // dialog's mButtonBack for animations and in the unbinder so its listener can be removed.
    view = (View) finder.findRequiredView(source, R.id.button_back, "field 'mButtonBack' and method 'onBackClick'");
    target.mButtonBack = view;
    unbinder.backButton = view;
    view.setOnClickListener(new BackClickListener(this, target));
    // The cancel text is a TextView field that also accepts clicks. Like the back button, it is
    // kept in both places.
    view = (View) finder.findRequiredView(source, R.id.text_cancel, "field 'mTextCancel' and method 'onCancelClick'");
    finder.castView(view, R.id.text_cancel, "field 'mTextCancel'");
    target.mTextCancel = (TextView) view;
    unbinder.cancelText = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.text_start_date, "field 'mTextStartDate' and method 'onStartDateClick'");
    finder.castView(view, R.id.text_start_date, "field 'mTextStartDate'");
    target.mTextStartDate = (TextView) view;
    unbinder.startDateText = view;
    view.setOnClickListener(new StartDateClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.text_end_date, "field 'mTextEndDate' and method 'onEndDateClick'");
    finder.castView(view, R.id.text_end_date, "field 'mTextEndDate'");
    target.mTextEndDate = (TextView) view;
    unbinder.endDateText = view;
    view.setOnClickListener(new EndDateClickListener(this, target));
    // The start date hint gets its own listener instance even though the description names the
    // same onStartDateClick method as text_start_date. The two views of each date pair therefore
    // respond to taps in the same way, and the end date pair below works the same.
    view = (View) finder.findRequiredView(source, R.id.text_start_date_hint, "field 'mTextStartDateHint' and method 'onStartDateClick'");
    finder.castView(view, R.id.text_start_date_hint, "field 'mTextStartDateHint'");
    target.mTextStartDateHint = (TextView) view;
    unbinder.startDateHintText = view;
    view.setOnClickListener(new StartDateHintClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.text_end_date_hint, "field 'mTextEndDateHint' and method 'onEndDateClick'");
    finder.castView(view, R.id.text_end_date_hint, "field 'mTextEndDateHint'");
    target.mTextEndDateHint = (TextView) view;
    unbinder.endDateHintText = view;
    view.setOnClickListener(new EndDateHintClickListener(this, target));
    // The two cancel images are ImageView fields. Their listeners are tied to separate handler
    // methods for clearing the start date and the end date.
    view = (View) finder.findRequiredView(source, R.id.image_cancel_start_date, "field 'mImageCancelStartDate' and method 'onCancelStartDateClick'");
    finder.castView(view, R.id.image_cancel_start_date, "field 'mImageCancelStartDate'");
    target.mImageCancelStartDate = (ImageView) view;
    unbinder.cancelStartDateImage = view;
    view.setOnClickListener(new CancelStartDateClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.image_cancel_end_date, "field 'mImageCancelEndDate' and method 'onCancelEndDateClick'");
    finder.castView(view, R.id.image_cancel_end_date, "field 'mImageCancelEndDate'");
    target.mImageCancelEndDate = (ImageView) view;
    unbinder.cancelEndDateImage = view;
    view.setOnClickListener(new CancelEndDateClickListener(this, target));
    // The select button is not a field of the dialog. It appears only in the unbinder so that its
    // listener can be removed later.
    view = (View) finder.findRequiredView(source, R.id.button_select, "method 'onSelectClick'");
    unbinder.selectButton = view;
    view.setOnClickListener(new SelectClickListener(this, target));
    return unbinder;
  }

  protected DateFilterDialogUnbinder<T> createUnbinder(T target) {
    return new DateFilterDialogUnbinder<>(target);
  }

  /**
   * Keeps a reference to each view that was given a listener. Views without a listener are reached
   * only through the target's fields.
   */
  protected static class DateFilterDialogUnbinder<T extends DateFilterDialog> implements Unbinder {
    private T target;

    View backButton;

    View cancelText;

    View startDateText;

    View endDateText;

    View startDateHintText;

    View endDateHintText;

    View cancelStartDateImage;

    View cancelEndDateImage;

    View selectButton;

    protected DateFilterDialogUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearViews, so a repeated unbind throws here and never clears
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * For each clickable view, the listener is removed through the unbinder's reference and then
     * the dialog's field is nulled. The three views without listeners have only their fields
     * nulled.
     */
    protected void clearViews(T target) {
      target.mRecyclerDates = null;
      target.mLayoutCustom = null;
      target.mLayoutDateList = null;
      backButton.setOnClickListener(null);
      target.mButtonBack = null;
      cancelText.setOnClickListener(null);
      target.mTextCancel = null;
      startDateText.setOnClickListener(null);
      target.mTextStartDate = null;
      endDateText.setOnClickListener(null);
      target.mTextEndDate = null;
      startDateHintText.setOnClickListener(null);
      target.mTextStartDateHint = null;
      endDateHintText.setOnClickListener(null);
      target.mTextEndDateHint = null;
      cancelStartDateImage.setOnClickListener(null);
      target.mImageCancelStartDate = null;
      cancelEndDateImage.setOnClickListener(null);
      target.mImageCancelEndDate = null;
      // selectButton has no field on the dialog, so removing its listener is the last step.
      selectButton.setOnClickListener(null);
    }
  }
}
