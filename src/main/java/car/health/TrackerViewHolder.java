/*
 * Shows one tracker row in one of two states. When the item has a progress, it shows a value with
 * a progress bar; otherwise it shows a prompt with an empty grey bar. Colours are resolved once in
 * the constructor and reused on each bind. Taps report the tracker id and type to a
 * RallaNexItemListener, which picks the screen to open.
 */
package car.health;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

public class TrackerViewHolder extends RecyclerView.ViewHolder {

    private final RallaNexItemListener listener;

    TextView typeNameView;
    TextView promptView;
    TextView valueView;
    TextView valueUnitView;
    ProgressBar progressBar;
    ProgressBar progressBarRed;

    /**
     * Resolved once from the item view's context and reused across binds.
     */
    private final int redColor;
    private final int titleColor;
    private final int darkTextColor;
    private final int progressColor;
    private final int strongTextColor;

    public TrackerViewHolder(View itemView, RallaNexItemListener listener) {
        super(itemView);
        this.listener = listener;
        bindViews(itemView);
        Context c = itemView.getContext();
        redColor = ContextCompat.getColor(c, R.color.color_miteno_red);
        titleColor = ContextCompat.getColor(c, R.color.car_health_tracker_title_color);
        darkTextColor = ContextCompat.getColor(c, R.color.car_health_tracker_dark_text);
        progressColor = ContextCompat.getColor(c, R.color.car_health_tracker_grey_progress);
        strongTextColor = ContextCompat.getColor(c, R.color.APP_THEME_TEXT_STRONG);
    }



    private void bindViews(View itemView) {
        typeNameView = itemView.findViewById(R.id.car_health_tracker_type_name);
        promptView = itemView.findViewById(R.id.car_health_tracker_prompt);
        valueView = itemView.findViewById(R.id.car_health_tracker_value);
        valueUnitView = itemView.findViewById(R.id.car_health_tracker_value_unit);
        progressBar = itemView.findViewById(R.id.car_health_tracker_progressBar);
        progressBarRed = itemView.findViewById(R.id.car_health_tracker_progressBarRed);
    }

    /**
     * Value views become INVISIBLE so they keep their space. The normal bar stays visible, empty
     * and tinted grey, and the red bar is hidden.
     */
    private void showPromptState(String prompt) {
        promptView.setVisibility(View.VISIBLE);
        promptView.setText(prompt);
        valueUnitView.setVisibility(View.INVISIBLE);
        valueView.setVisibility(View.INVISIBLE);
        typeNameView.setTextColor(darkTextColor);
        progressBarRed.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressBar.getProgressDrawable().setColorFilter(
                progressColor, PorterDuff.Mode.SRC_IN);
    }

    private void showValueState(TrackerItem item) {
        promptView.setVisibility(View.GONE);
        typeNameView.setTextColor(titleColor);
        // Removes the filter
        progressBar.getProgressDrawable().setColorFilter(null);
        valueUnitView.setVisibility(View.VISIBLE);
        valueView.setVisibility(View.VISIBLE);

        /* Red ProgressBar is displayed if progress is below 12% of total */
        if (item.progress < 0.12) {
            progressBarRed.setVisibility(View.VISIBLE);
            valueView.setTextColor(redColor);
            valueUnitView.setTextColor(redColor);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBarRed.setVisibility(View.GONE);
            valueView.setTextColor(strongTextColor);
            valueUnitView.setTextColor(strongTextColor);
            progressBar.setVisibility(View.VISIBLE);
        }

        // Both bars get the same percentage, truncated by the cast, so 0.457 becomes 45.
        progressBar.setProgress((int) (item.progress*100));
        progressBarRed.setProgress((int) (item.progress*100));
        valueView.setText(item.value);
        valueUnitView.setText(item.unit);
    }

    public void bind(TrackerItem item) {
        // type must be non-null; its toString text becomes the row title.
        typeNameView.setText(item.type.toString());
        if (item.progress != null) {
            showValueState(item);
        } else {
            showPromptState(item.prompt);
        }
        // Replaced on each bind so the tap reports the current item.
        itemView.setOnClickListener(v -> onItemClicked(item, v));
    }

    private void onItemClicked(TrackerItem item, View v) {
        listener.onTrackerClicked(item.trackerId, item.type);
    }
}
