/*
 * Renders one tracker row in one of two modes. With a progress value it shows the value, the unit
 * and a progress bar; without one it shows a greyed prompt. The text colours are captured in the
 * constructor so that a recycled holder can restore the layout's originals, because each mode
 * overwrites colours and visibility that the other mode set. A row tap reports the tracker's id
 * and name to the listener.
 */
package co.miteno.miteno.ui.main.car_health;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RallaNexTrackerViewHolder extends RecyclerView.ViewHolder{

    TextView mName;
    TextView mPrompt;
    TextView mValue;
    TextView mValueUnit;
    ProgressBar mProgressBar;
    ProgressBar mProgressBarRed;

    private RallaNexListener listener;
    /**
     * These are taken in the constructor, before any bind changes colours, so they hold the layout
     * defaults.
     */
    private final ColorStateList defaultNameColors;
    private final ColorStateList defaultValueColors;
    private final ColorStateList defaultValueUnitColors;

    public RallaNexTrackerViewHolder(View view, RallaNexListener l) {
        super(view);
        listener = l;

        ButterKnife.bind(this, view);
        defaultNameColors = mName.getTextColors();
        defaultValueColors = mValue.getTextColors();
        defaultValueUnitColors = mValueUnit.getTextColors();

    }

    public void bind(RallaNexTracker tracker) {

        // The prompt is hidden first so the progress mode never keeps a prompt from an earlier
        // bind. showPrompt makes it visible again.
        mPrompt.setVisibility(View.GONE);

        mName.setText(tracker.name.toString());
        if (tracker.progress != null) {
            mValue.setVisibility(View.VISIBLE);
            mValueUnit.setVisibility(View.VISIBLE);
            mName.setTextColor(defaultNameColors);
            // Removes the grey tint that showPrompt may have left on this recycled bar.
            mProgressBar.getProgressDrawable().clearColorFilter();

            // low values switch to the red progress bar
            if(tracker.progress < 0.12)
            {
                mProgressBarRed.setVisibility(View.VISIBLE);
                mValue.setTextColor(Color.parseColor("#FE2866"));
                mValueUnit.setTextColor(Color.parseColor("#FE2866"));
                mProgressBar.setVisibility(View.GONE);
            }
            else
            {
                mProgressBarRed.setVisibility(View.GONE);
                mValue.setTextColor(defaultValueColors);
                mValueUnit.setTextColor(defaultValueUnitColors);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            // Converts the fraction to a percent, truncated: 0.119 gives 11 on the red bar, and
            // 0.5 gives 50 on the normal bar. Both bars get the value, so whichever one is visible
            // is current.
            mProgressBar.setProgress((int)(tracker.progress*100));
            mProgressBarRed.setProgress((int)(tracker.progress*100));
            mValue.setText(tracker.valueText);
            mValueUnit.setText(tracker.unitText);
        } else {
            showPrompt(tracker.prompt);
        }
        itemView.setOnClickListener(v-> listener.onTrackerItemClicked(tracker.id, tracker.name));
    }

    private void showPrompt(String prompt) {
        mPrompt.setVisibility(View.VISIBLE);
        mPrompt.setText(prompt);
        mValueUnit.setVisibility(View.INVISIBLE);
        mValue.setVisibility(View.INVISIBLE);
        mProgressBar.setProgress(0);
        mName.setTextColor(Color.parseColor("#757474"));
        mProgressBar.getProgressDrawable().setColorFilter(Color.parseColor("#D8D8D8"), PorterDuff.Mode.SRC_IN);
    }
}
