/*
 * A dialog for choosing a date filter, with two panels that it switches between: a list of preset
 * ranges and a custom start/end range. User actions are passed to DateFilterPresenter, and the
 * presenter calls back through the DateFilterView methods to switch panels, show or clear dates,
 * open a date picker, warn about a missing date, or close the dialog. Panel changes run in
 * sequence: first a fade out of the outgoing pair, then a fade in of the incoming pair. Date
 * labels and their cancel icons use alpha fades that are 200 ms long.
 */
package co.miteno.miteno.ui.main.datefilter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.refill.DateFilterHost;
import co.miteno.miteno.utils.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class DateFilterDialog extends BaseDialog implements DateFilterView,
        DateFilterListener,
        DatePickerDialog.OnDateSetListener,
        DialogInterface.OnDismissListener {

    RecyclerView mRecyclerDates;
    View mLayoutCustom;
    View mLayoutDateList;
    View mButtonBack;
    TextView mTextCancel;
    TextView mTextStartDate;
    TextView mTextEndDate;
    TextView mTextStartDateHint;
    TextView mTextEndDateHint;
    ImageView mImageCancelStartDate;
    ImageView mImageCancelEndDate;

    /**
     * The presenter is created in a field initializer, so it exists before the constructor binds
     * the views. It gets its options and callback only in init.
     */
    private DateFilterPresenter presenter = new DateFilterPresenter(this);
    /**
     * new Handler() attaches to the looper of the thread that builds the dialog, and showPicker
     * posts the picker's show call to it.
     */
    private Handler handler = new Handler();

    public DateFilterDialog(Builder builder) {
        super(builder.activity, R.layout.dialog_date_filter);
        // bind has to come before presenter.init, so that any view method the presenter calls
        // during init finds its fields already set.
        ButterKnife.bind(this);
        presenter.init(builder.options, builder.callback);
    }

    @Override
    public void showDateList() {
        // The custom panel and the back button fade out together, and then the date list and the
        // cancel text fade in from alpha 0.
        sequence(fadeOutPair(mLayoutCustom, mButtonBack, mLayoutDateList, mTextCancel),
                fadeInPair(mLayoutDateList, mTextCancel)).start();
    }

    @Override
    public void showFilters(List<DateFilterItem> items) {
        // A new layout manager and adapter are created on every call, so calling again replaces
        // the list completely. The adapter receives this dialog as its selection listener.
        mRecyclerDates.setLayoutManager(new LinearLayoutManager(getOwnerActivity()));
        mRecyclerDates.setAdapter(new DateFilterAdapter(items, this));
    }

    @Override
    public void dispatchTo(DateFilterHost callback) {
        callback.dispatch(this);
    }

    @Override
    public void onFilterSelected(int position) {
        presenter.onFilterSelected(position);
    }

    public void onBackClick() {
        presenter.onBackClick();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // A date is forwarded only when the picker's DatePicker is on screen, so a callback from a
        // picker that is not showing changes nothing.
        if (view.isShown()) {
            presenter.onDateSet(year, month, dayOfMonth);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.onDismiss();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void showCustomRange() {
        // This is the reverse of showDateList: the list panel and the cancel text fade out, and
        // then the custom panel and the back button fade in.
        sequence(fadeOutPair(mLayoutDateList, mTextCancel, mLayoutCustom, mButtonBack),
                fadeInPair(mLayoutCustom, mButtonBack)).start();
    }

    @Override
    public void fadeOutCancelEndDate() {
        fadeOutAndHide(mImageCancelEndDate, true).start();
    }

    @Override
    public void fadeOutCancelStartDate() {
        fadeOutAndHide(mImageCancelStartDate, true).start();
    }

    @Override
    public void hideStartDate() {
        crossfadeDates(mTextStartDate, mTextStartDateHint);
    }

    @Override
    public void showStartDate(String date) {
        setDateText(date, mTextStartDate, mTextStartDateHint);
    }

    @Override
    public void showCancelStartDate() {
        showView(mImageCancelStartDate);
    }

    @Override
    public void hideEndDate() {
        crossfadeDates(mTextEndDate, mTextEndDateHint);
    }

    @Override
    public void showEndDate(String date) {
        setDateText(date, mTextEndDate, mTextEndDateHint);
    }

    @Override
    public void showCancelEndDate() {
        showView(mImageCancelEndDate);
    }

    @Override
    public void showPicker(int year,
                           int month,
                           int day,
                           int type,
                           long limit) {
        // The dialog is its own OnDateSetListener, so the chosen date comes back through
        // onDateSet.
        DatePickerDialog picker = new DatePickerDialog(getContext(), R.style.Dialog, this, year, month, day);
        // Dismissing the picker runs onDismiss, which notifies the presenter.
        picker.setOnDismissListener(this);
        // type 1 bounds the earliest selectable date, type 2 the latest
        if (type == 1) {
            // setMinDate and setMaxDate take milliseconds since the epoch, so limit must use that
            // unit. Any other type value leaves the picker without a bound.
            picker.getDatePicker().setMinDate(limit);
        } else if (type == 2) {
            picker.getDatePicker().setMaxDate(limit);
        }
        // The picker opens 150 ms after the call, which matches the length of one panel fade
        // phase.
        handler.postDelayed(picker::show, 150);
    }

    @Override
    public void attachTo(DateFilterHost callback) {
        callback.attach(this);
    }

    @Override
    public void showMissingDateWarning() {
        Toast.makeText(getContext(),
                R.string.date_filter_missing_date_warning,
                Toast.LENGTH_SHORT).show();
    }

    public void onCancelClick() {
        // Cancel closes the dialog directly and does not go through the presenter.
        dismiss();
    }

    public void onSelectClick() {
        presenter.onSelectClick();
    }

    public void onCancelStartDateClick() {
        presenter.onCancelStartDateClick();
    }

    public void onCancelEndDateClick() {
        presenter.onCancelEndDateClick();
    }

    public void onStartDateClick() {
        presenter.onStartDateClick();
    }

    public void onEndDateClick() {
        presenter.onEndDateClick();
    }

    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
        // The alpha is reset to 1 because fadeOutAndHide leaves the icon at alpha 0, and making it
        // visible again would otherwise show nothing.
        view.setAlpha(1f);
    }

    /**
     * Shows the date straight away: the label is made fully visible and the hint is hidden without
     * animation, which undoes a previous crossfadeDates.
     */
    private void setDateText(String date, TextView dateLabel, TextView hintLabel) {
        dateLabel.setText(date);
        dateLabel.setVisibility(View.VISIBLE);
        dateLabel.setAlpha(1f);
        hintLabel.setVisibility(View.GONE);
    }

    /**
     * The date label fades out and is handled by the hide listener, and then the hint fades in.
     * Played in sequence, this takes about 400 ms.
     */
    private void crossfadeDates(TextView dateLabel, TextView hintLabel) {
        AnimatorSet as = new AnimatorSet();
        Animator one = fadeOutAndHide(dateLabel, false);
        Animator two = fadeIn(hintLabel);
        as.playSequentially(one, two);
        as.start();
    }

    /**
     * The cancel flag is passed unchanged to FadeOutHideListener, along with the view whose fade
     * is finishing.
     */
    private Animator fadeOutAndHide(View view, boolean cancel) {
        Animator animator = animateAlpha(view, 0f);
        animator.addListener(new FadeOutHideListener(this, view, cancel));
        return animator;
    }

    private Animator fadeIn(View view) {
        Animator animator = animateAlpha(view, 1f);
        animator.addListener(new FadeInShowListener(this, view));
        return animator;
    }

    private Animator animateAlpha(View view, float value) {
        // Given a single target value, ofFloat animates from the view's current alpha, so a view
        // that is already transparent produces no visible change.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", value);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        return animator;
    }

    private AnimatorSet sequence(AnimatorSet one, AnimatorSet two) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(one, two);
        // On an AnimatorSet, setDuration and setInterpolator apply to each child. Each phase
        // therefore lasts 150 ms, and a full panel switch lasts about 300 ms.
        set.setDuration(150);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    /**
     * Fades one and two to 0 together. The listener receives the outgoing pair and the pair that
     * will fade in next.
     */
    private AnimatorSet fadeOutPair(View one, View two, final View visible, final View gone) {
        ObjectAnimator firstListGone = ObjectAnimator.ofFloat(one, "alpha", 0f);
        ObjectAnimator secondListGone = ObjectAnimator.ofFloat(two, "alpha", 0f);
        AnimatorSet setGone = new AnimatorSet();
        setGone.playTogether(firstListGone, secondListGone);
        setGone.addListener(new PanelSwitchListener(this, one, two, visible, gone));
        return setGone;
    }

    private AnimatorSet fadeInPair(View one, View two) {
        // Starting from an explicit 0 makes the incoming views begin transparent, whatever alpha
        // they had before.
        ObjectAnimator firstListVisible = ObjectAnimator.ofFloat(one, "alpha", 0f, 1f);
        ObjectAnimator secondListVisible = ObjectAnimator.ofFloat(two, "alpha", 0f, 1f);
        AnimatorSet setUp = new AnimatorSet();
        setUp.playTogether(firstListVisible, secondListVisible);
        return setUp;
    }

    /**
     * Collects the activity, options in the order they are added, and an optional callback, which
     * stays null unless setCallback is called. build hands all of them to the dialog's
     * constructor.
     */
    public static class Builder {
        private final Activity activity;
        private final List<DateFilterOption> options = new ArrayList<>();
        private DateFilterHost callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addOption(DateFilterOption option) {
            options.add(option);
            return this;
        }

        public Builder setCallback(DateFilterHost callback) {
            this.callback = callback;
            return this;
        }

        public DateFilterDialog build() {
            return new DateFilterDialog(this);
        }
    }
}
