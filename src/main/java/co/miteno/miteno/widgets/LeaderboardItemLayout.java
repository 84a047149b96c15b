/*
 * Row view for one leaderboard entry: it inflates the item layout into itself, keeps references to
 * five text views and fills them from a LeaderboardEntry. The position is shown as a plain number,
 * and the three scores are formatted to one decimal with the UK locale.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.miteno.miteno.R;

import java.util.Locale;

import leaderboard.LeaderboardEntry;

public class LeaderboardItemLayout extends LinearLayout {

    private TextView positionView;
    private TextView nameView;
    private TextView accelerationView;
    private TextView brakingView;
    private TextView totalView;

    public LeaderboardItemLayout(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0, so inflation from XML and the
        // three-argument constructor share the same setup.
        this(context, attrs, 0);
    }

    public LeaderboardItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateAndBind();
    }

    private void findViews() {
        positionView = findViewById(R.id.text_position);
        nameView = findViewById(R.id.text_name);
        accelerationView = findViewById(R.id.text_score_acceleration);
        brakingView = findViewById(R.id.text_score_braking);
        totalView = findViewById(R.id.text_score_total);
    }

    /**
     * Inflation must come before findViews, because the child ids only exist once the layout has
     * been added to this view.
     */
    private void inflateAndBind() {
        View.inflate(getContext(), R.layout.item_leaderboard, this);
        findViews();
    }

    /**
     * Expects a non-null entry and a completed constructor, because every text view is written
     * without checks.
     */
    public void setLeaderboardEntry(LeaderboardEntry entry) {
        positionView.setText(String.valueOf(entry.position));
        nameView.setText(entry.name);
        accelerationView.setText(String.format(Locale.UK, "%.1f", entry.accelerationScore));
        brakingView.setText(String.format(Locale.UK, "%.1f", entry.brakingScore));
        totalView.setText(String.format(Locale.UK, "%.1f", entry.totalScore));
    }
}
