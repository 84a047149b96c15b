/*
 * Fills one list row that holds up to three car-health tracker slots from a list of TrackerItem.
 * The constructor finds every child view and resolves all colors once. Each bindItems call then
 * shows or hides slots and divider groups by the list size and fills each shown slot. A slot shows
 * either a value with a progress bar, in red below 12 percent, or a prompt with an empty grey bar.
 * Taps on a slot send that item's id and type to the listener given at construction.
 */
package car.health;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import co.miteno.miteno.R;

public class RallaNexTrackerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views of the first slot; fields prefixed second and third hold the same views for slots two
     * and three.
     */
    private TextView typeName;
    private TextView prompt;
    private TextView value;
    private TextView valueUnit;
    private ProgressBar progressBar;
    /**
     * Each slot has two bars stacked in the layout, and only one is visible at a time: the red one
     * for low progress, the normal one otherwise.
     */
    private ProgressBar progressBarRed;
    private TextView secondTypeName;
    private TextView secondPrompt;
    private TextView secondValue;
    private TextView secondValueUnit;
    private ProgressBar secondProgressBar;
    private ProgressBar secondProgressBarRed;
    private TextView thirdTypeName;
    private TextView thirdPrompt;
    private TextView thirdValue;
    private TextView thirdValueUnit;
    private ProgressBar thirdProgressBar;
    private ProgressBar thirdProgressBarRed;

    /**
     * Only one of these groups is visible, chosen by the item count: singleGroup for two items,
     * doubleGroup for three, neither for one.
     */
    private View singleGroup;
    private View doubleGroup;

    private RelativeLayout trackerLayout;
    private RelativeLayout secondTrackerLayout;
    private RelativeLayout thirdTrackerLayout;

    /**
     * Colors are resolved once here so each bind only assigns ints.
     */
    private final int colorRed;
    private final int titleColor;
    private final int darkTextColor;
    private final int greyProgressColor;
    private final int strongTextColor;

    private final RallaNexItemListener itemListener;



    /**
     * Views are bound before colors are read; both use itemView and must be ready before the first
     * bindItems call.
     */
    public RallaNexTrackerViewHolder(View itemView, RallaNexItemListener listener) {
        super(itemView);
        this.itemListener = listener;

        bindViews(itemView);

        final Context context = itemView.getContext();

        colorRed = ContextCompat.getColor(context, R.color.color_miteno_red);
        titleColor = ContextCompat.getColor(context, R.color.car_health_tracker_title_color);
        darkTextColor = ContextCompat.getColor(context, R.color.car_health_tracker_dark_text);
        greyProgressColor = ContextCompat.getColor(context, R.color.car_health_tracker_grey_progress);
        strongTextColor = ContextCompat.getColor(context, R.color.APP_THEME_TEXT_STRONG);
    }

    private void bindViews(View view) {

        typeName = view.findViewById(R.id.car_health_tracker_type_name);
        prompt = view.findViewById(R.id.car_health_tracker_prompt);
        value = view.findViewById(R.id.car_health_tracker_value);
        valueUnit = view.findViewById(R.id.car_health_tracker_value_unit);
        progressBar = view.findViewById(R.id.car_health_tracker_progressBar);
        progressBarRed = view.findViewById(R.id.car_health_tracker_progressBarRed);

        secondTypeName = view.findViewById(R.id.car_health_tracker_type_name2);
        secondPrompt = view.findViewById(R.id.car_health_tracker_prompt2);
        secondValue = view.findViewById(R.id.car_health_tracker_value2);
        secondValueUnit = view.findViewById(R.id.car_health_tracker_value_unit2);
        secondProgressBar = view.findViewById(R.id.car_health_tracker_progressBar2);
        secondProgressBarRed = view.findViewById(R.id.car_health_tracker_progressBarRed2);

        thirdTypeName = view.findViewById(R.id.car_health_tracker_type_name3);
        thirdPrompt = view.findViewById(R.id.car_health_tracker_prompt3);
        thirdValue = view.findViewById(R.id.car_health_tracker_value3);
        thirdValueUnit = view.findViewById(R.id.car_health_tracker_value_unit3);
        thirdProgressBar = view.findViewById(R.id.car_health_tracker_progressBar3);
        thirdProgressBarRed = view.findViewById(R.id.car_health_tracker_progressBarRed3);

        trackerLayout = view.findViewById(R.id.tracker);
        secondTrackerLayout = view.findViewById(R.id.tracker2);
        thirdTrackerLayout = view.findViewById(R.id.tracker3);

        singleGroup = view.findViewById(R.id.car_health_tracker_group_single);
        doubleGroup = view.findViewById(R.id.car_health_tracker_group_double);
    }

    /**
     * Only sizes one to three change slot visibility and content; with an empty list or more than
     * three items no branch runs, so the row keeps whatever the previous bind left. The first
     * slot's own visibility is never changed here.
     */
    public void bindItems(List<TrackerItem> trackerItems) {

        if (trackerItems.size() == 1) {

            thirdTrackerLayout.setVisibility(View.GONE);
            secondTrackerLayout.setVisibility(View.GONE);

            singleGroup.setVisibility(View.GONE);
            doubleGroup.setVisibility(View.GONE);

            bindItem(trackerItems.get(0), prompt, typeName, progressBarRed, progressBar, value,
                     valueUnit);
        } else if (trackerItems.size() == 2) {

            thirdTrackerLayout.setVisibility(View.GONE);
            secondTrackerLayout.setVisibility(View.VISIBLE);

            singleGroup.setVisibility(View.VISIBLE);
            doubleGroup.setVisibility(View.GONE);

            bindItem(trackerItems.get(0), prompt, typeName, progressBarRed, progressBar, value,
                     valueUnit);
            bindItem(trackerItems.get(1), secondPrompt, secondTypeName, secondProgressBarRed,
                     secondProgressBar, secondValue, secondValueUnit);
        } else if (trackerItems.size() == 3) {

            thirdTrackerLayout.setVisibility(View.VISIBLE);
            secondTrackerLayout.setVisibility(View.VISIBLE);

            singleGroup.setVisibility(View.GONE);
            doubleGroup.setVisibility(View.VISIBLE);

            bindItem(trackerItems.get(0), prompt, typeName, progressBarRed, progressBar, value,
                     valueUnit);
            bindItem(trackerItems.get(1), secondPrompt, secondTypeName, secondProgressBarRed,
                     secondProgressBar, secondValue, secondValueUnit);
            bindItem(trackerItems.get(2), thirdPrompt, thirdTypeName, thirdProgressBarRed,
                     thirdProgressBar, thirdValue, thirdValueUnit);
        }

        // Listeners are replaced on every bind and capture this call's list, so a recycled holder
        // reports the items it shows now. Slots set to GONE receive no taps.
        trackerLayout.setOnClickListener(view -> onFirstTrackerClick(trackerItems, view));
        secondTrackerLayout.setOnClickListener(view -> onSecondTrackerClick(trackerItems, view));
        thirdTrackerLayout.setOnClickListener(view -> onThirdTrackerClick(trackerItems, view));
    }

    /**
     * A null progress marks an item without a reading: it gets the empty layout with its prompt
     * text instead of a value.
     */
    private void bindItem(TrackerItem trackerItem, TextView mPrompt, TextView mTypeName,
                          ProgressBar mProgressBarRed, ProgressBar mProgressBar, TextView mValue,
                          TextView mValueUnit) {

        mTypeName.setText(trackerItem.type.toString());

        if (trackerItem.progress != null) {
            bindValue(trackerItem, mPrompt, mTypeName, mProgressBarRed, mProgressBar, mValue,
                      mValueUnit);
        } else {
            bindEmptyValue(trackerItem.prompt, mPrompt, mTypeName, mProgressBarRed, mProgressBar,
                           mValue, mValueUnit);
        }
    }

    /**
     * Hides the value and unit with INVISIBLE rather than GONE, so the slot keeps its size, and
     * shows the prompt in their place.
     */
    private void bindEmptyValue(String prompt, TextView mPrompt, TextView mTypeName,
                                ProgressBar mProgressBarRed, ProgressBar mProgressBar,
                                TextView mValue, TextView mValueUnit) {
        mPrompt.setVisibility(View.VISIBLE);
        mPrompt.setText(prompt);

        mValueUnit.setVisibility(View.INVISIBLE);
        mValue.setVisibility(View.INVISIBLE);

        mTypeName.setTextColor(darkTextColor);

        mProgressBarRed.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);

        // The grey SRC_IN filter recolors the whole bar drawable; bindValue clears it again, so a
        // recycled slot does not stay grey.
        mProgressBar.setProgress(0);
        //noinspection deprecation
        mProgressBar.getProgressDrawable()
                    .setColorFilter(greyProgressColor, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * progress is read as a fraction of one: it is compared with .12 and scaled by 100 for the
     * bars.
     */
    private void bindValue(TrackerItem trackerItem, TextView prompt, TextView typeName,
                           ProgressBar progressBarRed, ProgressBar progressBar, TextView value,
                           TextView valueUnit) {
        prompt.setVisibility(View.GONE);

        typeName.setTextColor(titleColor);

        progressBar.getProgressDrawable().setColorFilter(null);

        valueUnit.setVisibility(View.VISIBLE);
        value.setVisibility(View.VISIBLE);

        // Example: progress 0.08 shows the red bar at 8 with red text; 0.12 or more, such as 0.5,
        // shows the normal bar at 50 with strong text.
        if (trackerItem.progress < .12) {
            progressBarRed.setVisibility(View.VISIBLE);
            value.setTextColor(colorRed);
            valueUnit.setTextColor(colorRed);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBarRed.setVisibility(View.GONE);
            value.setTextColor(strongTextColor);
            valueUnit.setTextColor(strongTextColor);
            progressBar.setVisibility(View.VISIBLE);
        }

        // Both bars get the same value so whichever is visible is correct; the int cast truncates,
        // e.g. 0.129 becomes 12.
        progressBar.setProgress((int) (trackerItem.progress * 100));
        progressBarRed.setProgress((int) (trackerItem.progress * 100));

        value.setText(trackerItem.value);
        valueUnit.setText(trackerItem.unit);

    }

    /**
     * Each handler reads a fixed index of the captured list, which matches its slot: index 0 for
     * the first slot, 1 and 2 for the others.
     */
    private void onFirstTrackerClick(List<TrackerItem> list, View view) {
        itemListener.onTrackerClicked(list.get(0).trackerId, list.get(0).type);
    }

    private void onSecondTrackerClick(List<TrackerItem> list, View view) {
        itemListener.onTrackerClicked(list.get(1).trackerId, list.get(1).type);
    }

    private void onThirdTrackerClick(List<TrackerItem> list, View view) {
        itemListener.onTrackerClicked(list.get(2).trackerId, list.get(2).type);
    }

}
