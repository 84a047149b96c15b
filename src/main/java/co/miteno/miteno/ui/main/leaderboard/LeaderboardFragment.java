/*
 * Shows a leaderboard screen as a Mosby MvpFragment paired with a LeaderboardPresenter,
 * implementing LeaderboardView calls that show, hide, fill or fade the ranked list, the user's row
 * and the rows above and below it, the bottom layout, the error text and the refresh spinner.
 * Views are bound in onCreateView and released in onDestroyView, and setupViews wires the list
 * adapter, pull-to-refresh and the two-option segment. The presenter is started in onViewCreated
 * and in onResume and stopped in onPause. Each start also requests friend status from VehicleApi.
 */
package co.miteno.miteno.ui.main.leaderboard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import co.miteno.miteno.R;
import co.miteno.miteno.api.VehicleApi;
import co.miteno.miteno.model.LeaderboardEntry;
import co.miteno.miteno.ui.SegmentedGroup;
import co.miteno.miteno.ui.main.leaderboard.friends.LeaderboardFriendsActivity;
import co.miteno.miteno.widgets.LeaderboardItemLayout;

import java.util.List;

public class LeaderboardFragment extends MvpFragment<LeaderboardView, LeaderboardPresenter> implements LeaderboardView, RadioGroup.OnCheckedChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null on unbind, so these are null
     * before the view exists and after onDestroyView.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerLeaderboard;
    RelativeLayout mHeader;
    View mLayoutHeader;
    TextView mTextError;
    View mLayoutBottom;
    LeaderboardItemLayout mViewLeaderboardAboveUser;
    LeaderboardItemLayout mViewLeaderboardUser;
    LeaderboardItemLayout mViewLeaderboardBelowUser;
    SegmentedGroup mSegment;
    RadioButton mRadio1;
    RadioButton mRadio2;
    ImageView mAddFriendsImage;
    /**
     * Set in onCreateView. onDestroyView calls it only when it is non-null.
     */
    private Unbinder unbinder;
    LeaderboardAdapter adapter;
    /**
     * onDestroyView removes every pending callback posted here, including delayed unfriend
     * dialogs.
     */
    private Handler handler = new Handler();

    /**
     * Pull-to-refresh goes straight to the presenter's refresh.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> getPresenter().refresh();

    /**
     * Despite its name, this is the item listener handed to LeaderboardAdapter. The MVP presenter
     * comes from getPresenter.
     */
    private LeaderboardItemListener presenter = new LeaderboardFragmentItemListener(this);

    public static LeaderboardFragment newInstance() {
        return new LeaderboardFragment();
    }

    @Override
    public void hideLeaderboard() {
        mHeader.setVisibility(View.GONE);
        mLayoutHeader.setVisibility(View.GONE);
        mRecyclerLeaderboard.setVisibility(View.GONE);
    }

    @Override
    public void hideBelowUser() {
        mViewLeaderboardBelowUser.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showBelowUser() {
        mViewLeaderboardBelowUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBottomLayout() {
        mLayoutBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Pending posts are cancelled before unbinding so a delayed dialog cannot run against a
        // destroyed view. A null token removes all callbacks and messages.
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void animateBottomLayout() {
        createFadeAnimator(mLayoutBottom).start();
    }

    @Override
    public void onPause() {
        getPresenter().stop();
        super.onPause();
    }

    @Override
    public void showAboveUser() {
        mViewLeaderboardAboveUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: restarts the presenter and requests friend status, answered
        // through StartCallback.
        getPresenter().start();
        VehicleApi.getInstance().requestFriendStatus(new StartCallback(this));
    }

    @Override
    public void hideBottomLayout() {
        mLayoutBottom.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshing() {
        // The work is posted to the view's queue, and the field is re-read inside because unbind
        // may null it before the runnable runs.
        mSwipeRefreshLayout.post(() -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void setupViews() {
        // Uses bound views, so this must run after onCreateView.
        mRecyclerLeaderboard.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LeaderboardAdapter(presenter);
        mRecyclerLeaderboard.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mSegment.setOnCheckedChangeListener(this);
        // Calls the listener by hand with a null group to push the current radio choice into the
        // presenter and apply the tint. The group argument is never read.
        onCheckedChanged(null, mRadio1.isChecked() ? R.id.radio_button1 : R.id.radio_button2);
    }

    @Override
    public void showUser() {
        mViewLeaderboardUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUser() {
        mViewLeaderboardUser.setVisibility(View.GONE);
    }

    @Override
    public void animateLeaderboard() {
        AnimatorSet set = new AnimatorSet();
        // The header, the header layout and the list all fade in together from alpha 0 over the
        // same 300 ms.
        set.playTogether(
                createFadeAnimator(mHeader), createFadeAnimator(mLayoutHeader), createFadeAnimator(mRecyclerLeaderboard)
        );
        set.start();
    }

    @Override
    public void hideAboveUser() {
        mViewLeaderboardAboveUser.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button1:
                if (X != null) {
                    ((LeaderboardPresenter) X).setFirstSegmentSelected(true);
                }
                break;
            case R.id.radio_button2:
                if (X != null) {
                    ((LeaderboardPresenter) X).setFirstSegmentSelected(false);
                }
                break;
        }
        // The segment tint is reapplied after every call, whichever id arrives.
        mSegment.setTintColor(Color.parseColor("#445861"), Color.WHITE);
    }

    @Override
    public void hideError() {
        mTextError.setVisibility(View.GONE);
    }

    @Override
    public void showLeaderboard() {
        mHeader.setVisibility(View.VISIBLE);
        mLayoutHeader.setVisibility(View.VISIBLE);
        mRecyclerLeaderboard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        mTextError.setVisibility(View.VISIBLE);
    }

    @Override
    public LeaderboardPresenter createPresenter() {
        return new LeaderboardPresenter();
    }

    @Override
    public void setLeaderboardEntries(List<LeaderboardEntry> list) {
        // Replaces the adapter's entries and then redraws the whole list.
        adapter.setEntries(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserEntry(LeaderboardEntry entry) {
        mViewLeaderboardUser.setLeaderboardEntry(entry);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    private void updateAddFriendsIcon(boolean isActive){
        // Returns without change while views are unbound, such as before onCreateView or after
        // onDestroyView.
        if (mAddFriendsImage == null) {
            return;
        }
        if (isActive) mAddFriendsImage.setImageResource(R.drawable.addfriend_active_icon);
        else mAddFriendsImage.setImageResource(R.drawable.addfriend_icon);
    }

    /**
     * The view binder wires this as the add-friends image's click handler. It starts
     * LeaderboardFriendsActivity.
     */
    public void addFriendsClicked(View view){
        startActivity(LeaderboardFriendsActivity.createIntent(getActivity()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the presenter once the view hierarchy exists and requests friend status, answered
        // through ViewCreatedCallback. onResume repeats both with StartCallback.
        getPresenter().start();
        VehicleApi.getInstance().requestFriendStatus(new ViewCreatedCallback(this));
    }

    @Override
    public void setBelowUserEntry(LeaderboardEntry entry) {
        mViewLeaderboardBelowUser.setLeaderboardEntry(entry);
    }

    @Override
    public void setAboveUserEntry(LeaderboardEntry entry) {
        mViewLeaderboardAboveUser.setLeaderboardEntry(entry);
    }

    private ObjectAnimator createFadeAnimator(View view) {
        // Fades from fully transparent to opaque over 300 ms, slowing toward the end.
        // FadeInAnimatorListener receives the fragment and the view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new FadeInAnimatorListener(this, view));
        return animator;
    }

    public void showUnfriendDialog(LeaderboardEntry leaderboardEntry, String title, String message){
        // The dialog is built 200 ms later inside the handler so onDestroyView can cancel it.
        // getContext is read at that moment, not when this method is called.
        handler.postDelayed(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setMessage(message);
            // Unfriend sends the entry's userId through VehicleApi.postFriendUpdate with an
            // UnfriendCallback. Cancel has no listener, so it only closes the dialog.
            builder.setPositiveButton("Unfriend", (dialog, which) -> VehicleApi.getInstance().postFriendUpdate(leaderboardEntry.userId,
                    "https://api.app.example/api/users/unfriend", "friendsUserId", new UnfriendCallback(this)));
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        }, 200);
    }
}
