/*
 * Shows a full-width dialog that lists date range options and, for the custom range, a pane with
 * start and end date fields. It acts as the view for a DateFilterPresenter, which it creates in
 * its constructor and to which it forwards every click, back press and picked date. The presenter
 * drives the dialog back through the DateFilterView methods, which switch panes with alpha
 * animations, fill or clear the date texts and open a Material date range picker. Picker dismissal
 * reaches the presenter through onDismiss, and the presenter uses attachListener and
 * detachListener to notify the caller's DialogListener around each picker.
 */
package app.datefilter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DateFilterDialog extends AppCompatDialog
        implements DateFilterView, OptionClickListener, DialogInterface.OnDismissListener {

    /**
     * Collects the owner activity and a DialogListener; build hands the builder itself to the
     * dialog constructor. The listener is passed on unchecked and is dereferenced once a date
     * picker opens, so it must be set before the user picks a date.
     */
    public static class Builder {
        private final AppCompatActivity activity;
        private DialogListener listener;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public DateFilterDialog build() {
            return new DateFilterDialog(this);
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }
    }

    private final DateFilterPresenter presenter;
    private final AppCompatActivity activity;

    private RecyclerView recyclerView;
    private View layoutCustom;
    private View layoutDateList;
    private View buttonBack;
    private TextView cancelText;
    private TextView startDateText;
    private TextView endDateText;
    private TextView startDateHint;
    private TextView endDateHint;
    private ImageView cancelStartDateImage;
    private ImageView cancelEndDateImage;

    /**
     * The presenter is built before the views exist, but presenter.init runs last because it calls
     * showDateOptions, which needs the recyclerView found in initViews.
     */
    public DateFilterDialog(Builder builder) {
        super(builder.activity);
        presenter = new DateFilterPresenter(this);
        activity = builder.activity;
        setOwnerActivity(builder.activity);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before setContentView; requesting them after content
        // is added makes requestFeature throw.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_filter);

        // Copies the current window attributes so only the size changes: the dialog spans the full
        // width and takes the height of its content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        initViews();
        presenter.init(builder.listener);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_dates);
        layoutCustom = findViewById(R.id.layout_custom);
        layoutDateList = findViewById(R.id.layout_date_list);
        buttonBack = findViewById(R.id.button_back);
        cancelText = findViewById(R.id.text_cancel);
        startDateText = findViewById(R.id.text_start_date);
        endDateText = findViewById(R.id.text_end_date);
        startDateHint = findViewById(R.id.text_start_date_hint);
        endDateHint = findViewById(R.id.text_end_date_hint);
        cancelStartDateImage = findViewById(R.id.image_cancel_start_date);
        cancelEndDateImage = findViewById(R.id.image_cancel_end_date);
        View selectButton = findViewById(R.id.button_select);

        cancelText.setOnClickListener((v) -> onCancelClicked(v));
        buttonBack.setOnClickListener((v) -> onBackClicked(v));
        startDateText.setOnClickListener((v) -> onStartDateClicked(v));
        startDateHint.setOnClickListener((v) -> onStartDateHintClicked(v));
        endDateText.setOnClickListener((v) -> onEndDateClicked(v));
        endDateHint.setOnClickListener((v) -> onEndDateHintClicked(v));

        // The select button is looked up without a field and is only wired when the layout
        // contains it.
        if (selectButton != null) {
            selectButton.setOnClickListener((v) -> onSelectClicked(v));
        }

        cancelStartDateImage.setOnClickListener((v) -> onStartCancelClicked(v));
        cancelEndDateImage.setOnClickListener((v) -> onEndCancelClicked(v));
    }

    /**
     * Animates alpha from the view's current value to target over 200 ms, slowing toward the end.
     */
    private Animator fadeAnimator(View view, float target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", target);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        return animator;
    }

    /**
     * When the fade reaches zero, isGone picks GONE, which frees the layout space, or INVISIBLE,
     * which keeps it.
     */
    private Animator fadeOutAnimator(View view, boolean isGone) {
        Animator objectAnimator = fadeAnimator(view, 0);
        objectAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(isGone ? View.GONE : View.INVISIBLE);
            }
        });
        return objectAnimator;
    }

    /**
     * Makes the view visible and transparent as the animation starts, since an earlier fade-out
     * may have left it GONE or INVISIBLE.
     */
    private Animator fadeInAnimator(View view) {
        Animator objectAnimator = fadeAnimator(view, 1);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(0.0f);
            }
        });
        return objectAnimator;
    }

    /**
     * The picker reports the chosen day as UTC milliseconds, so a UTC calendar splits it into
     * year, zero-based month and day; read in a zone behind UTC, a UTC midnight would fall on the
     * previous day. The same callback serves start and end picks; the presenter decides which date
     * it fills.
     */
    private void onStartDatePicked(Long date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(date);
        presenter.onDatePicked(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    /**
     * Fades both views from fully transparent to opaque together; the fixed start value 0 means
     * they begin invisible whatever their current alpha.
     */
    private AnimatorSet crossfadePair(View a, View b) {
        ObjectAnimator aAnim = ObjectAnimator.ofFloat(a, "alpha", 0.0f, 1.0f);
        ObjectAnimator bAnim = ObjectAnimator.ofFloat(b, "alpha", 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(aAnim, bAnim);
        return set;
    }

    /**
     * Fades the two hide views to transparent together, and only when that finishes makes them
     * GONE and showC and showD VISIBLE. showC and showD are switched on here but faded in by the
     * pair animation that sequenceAnimators plays next.
     */
    private AnimatorSet crossfadeSwap(View hideA, View hideB, View showC, View showD) {
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(hideA, "alpha", 0.0f);
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(hideB, "alpha", 0.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(outAnim, inAnim);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideA.setVisibility(View.GONE);
                hideB.setVisibility(View.GONE);
                showC.setVisibility(View.VISIBLE);
                showD.setVisibility(View.VISIBLE);
            }
        });
        return set;
    }

    /**
     * Plays the swap and then the fade-in one after the other; setDuration on the set applies 150
     * ms to each child animation, so a pane switch takes about 300 ms.
     */
    private AnimatorSet sequenceAnimators(AnimatorSet set, AnimatorSet swapSet) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(set, swapSet);
        animatorSet.setDuration(150);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        return animatorSet;
    }

    /**
     * Shows the view at once at full alpha, undoing the alpha 0 left by an earlier fade-out.
     */
    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
    }

    /**
     * Puts the date into the text view and shows it at full alpha, while the hint is removed from
     * layout with GONE; no animation is used.
     */
    private void showDateText(String date, TextView replacement, TextView target) {
        replacement.setText(date);
        replacement.setVisibility(View.VISIBLE);
        replacement.setAlpha(1.0f);
        target.setVisibility(View.GONE);
    }

    /**
     * Fades toHide out to INVISIBLE and only then fades toShow in, each over 200 ms, so the two
     * never overlap.
     */
    private void swapDateTexts(TextView toHide, TextView toShow) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fadeOutAnimator(toHide, false), fadeInAnimator(toShow));
        set.start();
    }

    /**
     * Leaves the custom pane: layoutCustom and buttonBack fade out and go GONE, then
     * layoutDateList and cancelText fade in. The presenter calls this on cancel and on back while
     * in custom mode.
     */
    @Override
    public void showCustomLayout() {
        AnimatorSet swapAnim = crossfadeSwap(layoutCustom, buttonBack, layoutDateList, cancelText);
        AnimatorSet slideAnim = crossfadePair(layoutDateList, cancelText);
        sequenceAnimators(swapAnim, slideAnim).start();
    }

    // type 1 preselects the start date, type 2 the end date
    @Override
    public void openDatePicker(int type, long time) {
        // A type other than 1 or 2, such as the presenter's 0, opens the picker with neither date
        // preselected.
        com.google.android.material.datepicker.MaterialDatePicker dateRangePicker = DateFilters.showDateRangePicker(
                activity,
                type == 1 ? time : null,
                type == 2 ? time : null
        );

        // The cast gives the method reference a listener type with a Long selection, which
        // onStartDatePicked takes for start and end picks alike.
        dateRangePicker.addOnPositiveButtonClickListener((com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<Long>) this::onStartDatePicked);
        // The dialog listens for the picker's own dismissal, which reaches presenter.onDismiss.
        dateRangePicker.addOnDismissListener(this);
    }

    /**
     * Sets a new vertical layout manager and adapter on each call; the adapter reports row taps
     * back to this dialog as its OptionClickListener.
     */
    @Override
    public void showDateOptions(List<DateOption> options) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getOwnerActivity()));
        DateOptionAdapter adapter = new DateOptionAdapter(options, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Enters the custom pane, the reverse of showCustomLayout: layoutDateList and cancelText fade
     * out and go GONE, then layoutCustom and buttonBack fade in.
     */
    @Override
    public void showDateList() {
        AnimatorSet swapAnim = crossfadeSwap(layoutDateList, cancelText, layoutCustom, buttonBack);
        AnimatorSet slideAnim = crossfadePair(layoutCustom, buttonBack);
        sequenceAnimators(swapAnim, slideAnim).start();
    }

    /**
     * The click handlers below ignore their View argument and only forward, through the private
     * helpers that follow, to the presenter.
     */
    @SuppressWarnings("unused")
    private void onCancelClicked(View v) {
        dismissDialog();
    }

    @SuppressWarnings("unused")
    private void onBackClicked(View v) {
        cancelSelection();
    }

    @SuppressWarnings("unused")
    private void onStartDateClicked(View v) {
        pickStartDate();
    }

    @SuppressWarnings("unused")
    private void onStartDateHintClicked(View v) {
        pickStartDate();
    }

    @SuppressWarnings("unused")
    private void onEndDateClicked(View v) {
        pickEndDate();
    }

    @SuppressWarnings("unused")
    private void onEndDateHintClicked(View v) {
        pickEndDate();
    }

    @SuppressWarnings("unused")
    private void onSelectClicked(View v) {
        selectDates();
    }

    @SuppressWarnings("unused")
    private void onStartCancelClicked(View v) {
        clearStartDate();
    }

    @SuppressWarnings("unused")
    private void onEndCancelClicked(View v) {
        clearEndDate();
    }

    private void cancelSelection() {
        presenter.cancel();
    }

    private void dismissDialog() {
        dismiss();
    }

    private void clearEndDate() {
        presenter.clearEndDate();
    }

    private void clearStartDate() {
        presenter.clearStartDate();
    }

    private void pickEndDate() {
        presenter.pickEndDate();
    }

    private void selectDates() {
        presenter.confirmSelection();
    }

    private void pickStartDate() {
        presenter.pickStartDate();
    }

    @Override
    public void setStartDateText(String date) {
        showDateText(date, startDateText, startDateHint);
    }

    @Override
    public void onOptionSelected(int position) {
        presenter.onOptionSelected(position);
    }

    @Override
    public void showStartDateCancel() {
        showView(cancelStartDateImage);
    }

    /**
     * Back presses go to the presenter instead of the default cancel, so in custom mode Back
     * returns to the option list and otherwise closes the dialog.
     */
    @Override
    public void onBackPressed() {
        presenter.onBack();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.onDismiss();
    }

    @Override
    public void showEndDateCancel() {
        showView(cancelEndDateImage);
    }

    /**
     * Called by the presenter when a date picker is dismissed; it reports this dialog through
     * onDialogDismiss, so the listener must be non-null here.
     */
    @Override
    public void attachListener(DialogListener listener) {
        listener.onDialogDismiss(this);
    }

    @Override
    public void showEndDateHint() {
        swapDateTexts(endDateText, endDateHint);
    }

    @Override
    public void setEndDateText(String date) {
        showDateText(date, endDateText, endDateHint);
    }

    /**
     * Shown when select is pressed while neither the start nor the end date is set.
     */
    @Override
    public void showMissingDateWarning() {
        Toast.makeText(getContext(), R.string.date_filter_missing_date_warning, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the presenter before each date picker opens; it reports this dialog through
     * onDialogShow.
     */
    @Override
    public void detachListener(DialogListener listener) {
        listener.onDialogShow(this);
    }

    /**
     * Cancel icons fade out to GONE, freeing their space, unlike date texts, which fade to
     * INVISIBLE.
     */
    @Override
    public void hideEndDateCancel() {
        fadeOutAnimator(cancelEndDateImage, true).start();
    }

    @Override
    public void hideStartDateCancel() {
        fadeOutAnimator(cancelStartDateImage, true).start();
    }

    @Override
    public void showStartDateHint() {
        swapDateTexts(startDateText, startDateHint);
    }

    /**
     * Called by the presenter after an option is applied or on back outside custom mode.
     */
    @Override
    public void close() {
        dismiss();
    }
}
