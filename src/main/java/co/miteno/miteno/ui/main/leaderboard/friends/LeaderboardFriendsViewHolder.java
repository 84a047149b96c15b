/*
 * Shows one friend entry in a leaderboard list row and turns clicks on its two buttons into calls
 * on a FriendActionListener. bindItem stores the entry and styles the row from its status. The
 * click handlers read that stored entry, so a click reports whichever entry was bound last.
 */
package co.miteno.miteno.ui.main.leaderboard.friends;

import android.graphics.Color;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.api.model.FriendProfile;

/**
 * View holder for a friend entry of the leaderboard friends list. Holds a reference to the entry and binds
 * it to the row views.
 */
public class LeaderboardFriendsViewHolder extends RecyclerView.ViewHolder {

    TextView mLeftText;
    TextView mRightText;
    TextView mFriend;

    /**
     * Null until bindItem runs; both click handlers check for null and then do nothing.
     */
    private LeaderboardFriendEntry<FriendProfile> item;
    private FriendActionListener listener;

    public LeaderboardFriendsViewHolder(View itemView, FriendActionListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * @param item to bind to views
     */
    public void bindItem(LeaderboardFriendEntry<FriendProfile> item) {
        this.item = item;
        mFriend.setText(item.value.name);
        // The left button is reset to the red Ignore style on every bind, so its look never
        // depends on an earlier entry; only status 1 makes it visible.
        mLeftText.setText("Ignore");
        mLeftText.setBackgroundResource(R.drawable.rounded_corner_stroke_red);
        mLeftText.setTextColor(ResourcesCompat.getColor(MiteNoApplication.getInstance()
                .getResources(), R.color.color_miteno_red, null));
        // Status selects the right button: 2 shows a filled blue 'Add +', 1 shows an outlined
        // 'Accept' next to Ignore, and 0 shows an outlined 'Waiting'. Any other value matches no
        // case, leaving the right text and the left visibility as an earlier bind set them.
        switch (item.status) {
            case 2:
                mLeftText.setVisibility(View.GONE);
                mRightText.setText("Add +");
                mRightText.setBackgroundResource(R.drawable.rounded_corners_blue);
                mRightText.setTextColor(Color.WHITE);
                break;
            case 1:
                mLeftText.setVisibility(View.VISIBLE);
                mRightText.setText("Accept");
                mRightText.setBackgroundResource(R.drawable.rounded_corner_stroke_blue);
                mRightText.setTextColor(ResourcesCompat.getColor(MiteNoApplication.getInstance()
                        .getResources(), R.color.color_miteno_blue, null));
                break;
            case 0:
                mLeftText.setVisibility(View.GONE);
                mRightText.setText("Waiting");
                mRightText.setBackgroundResource(R.drawable.rounded_corner_stroke_blue);
                mRightText.setTextColor(ResourcesCompat.getColor(MiteNoApplication.getInstance()
                        .getResources(), R.color.color_miteno_blue, null));
                break;
        }
    }

    /**
     * Handler for Ignore button: initiates ignoring request.
     */
    public void onLeftClicked() {
        // Only status 1 shows the Ignore button, and only then is a click forwarded.
        if (item != null && item.status == 1) {
            listener.ignoreRequest(item.value);
        }
    }

    /**
     * Handler for the right button: initiates adding the friend or accepting the request.
     */
    public void onRightClicked() {
        // Status 2 adds and status 1 accepts; status 0 ('Waiting') and any other value do nothing.
        if (item != null && item.status == 2) {
            listener.addFriend(item.value);
        } else if (item != null && item.status == 1) {
            listener.acceptRequest(item.value);
        }
    }
}
