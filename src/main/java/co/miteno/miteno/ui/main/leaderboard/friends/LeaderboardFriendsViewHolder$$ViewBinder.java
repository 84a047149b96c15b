/*
 * Wires the three row views of a friend entry into a LeaderboardFriendsViewHolder and returns an
 * Unbinder that later clears them. bind looks up each view by id in the source, stores it in the
 * target's field, and attaches click listeners to the left and right texts. The unbinder keeps
 * those two views so it can detach the listeners, and unbind may be called at most once.
 */
package co.miteno.miteno.ui.main.leaderboard.friends;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class LeaderboardFriendsViewHolder$$ViewBinder<T extends LeaderboardFriendsViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object
            source) {
    /* Create a ButterKnife Unbinder */
        LeaderboardUnbinder<T> unbinder = createUnbinder(target);
    /* View ID: leftText
       Field: TextView mLeftText
       Methods: onLeftClicked */
        View view1 =
                (View) finder.findRequiredView(source, R.id.leftText, "field 'mLeftText' and method " +
                        "'onLeftClicked'");
        finder.castView(view1, R.id.leftText, "field 'mLeftText'");
        target.mLeftText = (TextView) view1;
        // Kept on the unbinder so unbindViews can remove this listener; mFriend gets no listener
        // and is therefore not stored.
        unbinder.leftView = view1;
        view1.setOnClickListener(new LeftTextClickListener(this, target));
    /* View ID: rightText
       Field: TextView mRightText
       Methods: onRightClicked */
        view1 =
                (View) finder.findRequiredView(source, R.id.rightText, "field 'mRightText' and method " +
                        "'onRightClicked'");
        finder.castView(view1, R.id.rightText, "field 'mRightText'");
        target.mRightText = (TextView) view1;
        unbinder.rightView = view1;
        // The listener receives both this binder and the target view holder.
        view1.setOnClickListener(new RightTextClickListener(this, target));
    /* View ID: text_friend
       Field: TextView mFriend
       No Methods */
        view1 = (View) finder.findRequiredView(source, R.id.text_friend, "field 'mFriend'");
        finder.castView(view1, R.id.text_friend, "field 'mFriend'");
        target.mFriend = (TextView) view1;
        return unbinder;
    }

    /**
     * @param target Target view holder being bound.
     * @return Returns a new {@link LeaderboardUnbinder} which directly unbinds View fields
     */
    protected LeaderboardUnbinder<T> createUnbinder(T target) {
        return new LeaderboardUnbinder<>(target);
    }
    
    protected static class LeaderboardUnbinder<T extends LeaderboardFriendsViewHolder>
            implements Unbinder {
        private T target;
        View leftView;
        View rightView;

        protected LeaderboardUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clears the target's fields on the first call and then drops the target, so a second call
         * throws instead of touching the fields again.
         */
        @Override public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            leftView.setOnClickListener(null);
            target.mLeftText = null;
            rightView.setOnClickListener(null);
            target.mRightText = null;
            target.mFriend = null;
        }
    }
}
