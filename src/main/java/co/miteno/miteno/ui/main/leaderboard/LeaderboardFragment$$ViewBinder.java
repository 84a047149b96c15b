/*
 * Binds LeaderboardFragment's view fields to views in its inflated layout and releases them again.
 * bind looks up each view by resource id through the Finder, type-checks most of them, stores them
 * in the target's fields and attaches an AddFriendsClickListener to the add-friends image. It
 * returns a Bindings object that holds the target and the add-friends view. Calling its unbind
 * once nulls the same fields and removes that click listener. A second unbind throws.
 */
package co.miteno.miteno.ui.main.leaderboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.SegmentedGroup;
import co.miteno.miteno.widgets.LeaderboardItemLayout;

public class LeaderboardFragment$$ViewBinder<T extends LeaderboardFragment> implements ViewBinder<T> {
    /**
     * source is the root handed to the Finder. The description string names the field, and for
     * add-friends also the click method, so a failed lookup or cast can say which binding broke.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // Bindings is created before any lookup so the add-friends view can be recorded in it
        // further down, before it is returned.
        Bindings<T> bindings = createBindings(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) view;
        view = (View) finder.findRequiredView(source, R.id.recycler_leaderboard, "field 'mRecyclerLeaderboard'");
        finder.castView(view, R.id.recycler_leaderboard, "field 'mRecyclerLeaderboard'");
        target.mRecyclerLeaderboard = (RecyclerView) view;
        view = (View) finder.findRequiredView(source, R.id.header_layout, "field 'mHeader'");
        finder.castView(view, R.id.header_layout, "field 'mHeader'");
        target.mHeader = (RelativeLayout) view;
        // mLayoutHeader and mLayoutBottom are declared as plain View, so no castView check is made
        // for them.
        view = (View) finder.findRequiredView(source, R.id.layout_header, "field 'mLayoutHeader'");
        target.mLayoutHeader = (View) view;
        view = (View) finder.findRequiredView(source, R.id.text_error, "field 'mTextError'");
        finder.castView(view, R.id.text_error, "field 'mTextError'");
        target.mTextError = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.layout_leaderboard_bottom, "field 'mLayoutBottom'");
        target.mLayoutBottom = (View) view;
        view = (View) finder.findRequiredView(source, R.id.view_leaderboard_above_user, "field 'mViewLeaderboardAboveUser'");
        finder.castView(view, R.id.view_leaderboard_above_user, "field 'mViewLeaderboardAboveUser'");
        target.mViewLeaderboardAboveUser = (LeaderboardItemLayout) view;
        view = (View) finder.findRequiredView(source, R.id.view_leaderboard_user, "field 'mViewLeaderboardUser'");
        finder.castView(view, R.id.view_leaderboard_user, "field 'mViewLeaderboardUser'");
        target.mViewLeaderboardUser = (LeaderboardItemLayout) view;
        view = (View) finder.findRequiredView(source, R.id.view_leaderboard_below_user, "field 'mViewLeaderboardBelowUser'");
        finder.castView(view, R.id.view_leaderboard_below_user, "field 'mViewLeaderboardBelowUser'");
        target.mViewLeaderboardBelowUser = (LeaderboardItemLayout) view;
        view = (View) finder.findRequiredView(source, R.id.segment, "field 'mSegment'");
        finder.castView(view, R.id.segment, "field 'mSegment'");
        target.mSegment = (SegmentedGroup) view;
        view = (View) finder.findRequiredView(source, R.id.radio_button1, "field 'mRadio1'");
        finder.castView(view, R.id.radio_button1, "field 'mRadio1'");
        target.mRadio1 = (RadioButton) view;
        view = (View) finder.findRequiredView(source, R.id.radio_button2, "field 'mRadio2'");
        finder.castView(view, R.id.radio_button2, "field 'mRadio2'");
        target.mRadio2 = (RadioButton) view;
        // This one view backs both a field and a click handler. It is also kept in
        // bindings.addFriendsView, because unbindViews needs it to clear the listener after the
        // target's field has been nulled.
        view = (View) finder.findRequiredView(source, R.id.addFriends, "field 'mAddFriendsImage' and method 'addFriendsClicked'");
        finder.castView(view, R.id.addFriends, "field 'mAddFriendsImage'");
        target.mAddFriendsImage = (ImageView) view;
        bindings.addFriendsView = view;
        view.setOnClickListener(new AddFriendsClickListener(this,target));
        return bindings;
    }

    /**
     * Gives bind its Unbinder, which holds only the target until bind fills in addFriendsView.
     */
    protected Bindings<T> createBindings(T target) {
        return new Bindings<T>(target);
    }

    /**
     * Holds what unbind needs: the target, which is set to null after the first unbind, and the
     * add-friends view whose listener must be removed.
     */
    protected static class Bindings<T extends LeaderboardFragment> implements Unbinder {
        private T target;
        View addFriendsView;

        protected Bindings(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A null target marks bindings that are already released, so a repeated unbind fails
            // loudly instead of nulling fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Nulls every field bind set, in the same order, so the fragment holds no references into
         * the destroyed layout.
         */
        protected void unbindViews(T target) {
            target.mSwipeRefreshLayout = null;
            target.mRecyclerLeaderboard = null;
            target.mHeader = null;
            target.mLayoutHeader = null;
            target.mTextError = null;
            target.mLayoutBottom = null;
            target.mViewLeaderboardAboveUser = null;
            target.mViewLeaderboardUser = null;
            target.mViewLeaderboardBelowUser = null;
            target.mSegment = null;
            target.mRadio1 = null;
            target.mRadio2 = null;

            // Clearing the listener drops the view's reference to the listener built in bind,
            // which was given the target.
            addFriendsView.setOnClickListener(null);
            target.mAddFriendsImage = null;
        }
    }

}
