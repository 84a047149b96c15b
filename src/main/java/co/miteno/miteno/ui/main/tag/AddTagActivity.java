/*
 * Hosts the tag manager for one trip. It reads the trip id and list position from the launching
 * intent, passes the id to AddTagPresenter and lets the presenter drive the screen through the
 * AddTagView methods. The presenter's call to setupRecyclerView must come before showTags,
 * showSelectedTags, addTag or removeTag, since those use the adapter it creates. Tag taps in the
 * adapter reach the presenter through tagListener, and the remove and done buttons switch the
 * adapter's remove mode. Every setResult call here uses RESULT_CANCELED with the position extra,
 * so the caller gets the position back.
 */
package co.miteno.miteno.ui.main.tag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.data.model.TripDetails;
import co.miteno.miteno.widgets.BaseActivity;
import co.miteno.miteno.widgets.SingleTripDetailsLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ViewController for the Tag Manager.
 */

public class AddTagActivity extends BaseActivity implements AddTagView {

    @BindView(R.id.tag_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.single_trip_details_layout_add_tag)
    SingleTripDetailsLayout mSingleTripDetailsLayout;
    @BindView(R.id.button_add_tag)
    Button mAddNewTag;
    @BindView(R.id.button_remove_tag)
    Button mRemoveTag;

    private String tripId;
    /**
     * Taken from the launching intent, 0 when absent, and put back into each result intent.
     */
    private int position;

    TagRecyclerViewAdapter adapter;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each callback first sets the result again with the position, then passes the tag name to the
     * presenter.
     */
    private TagItemListener tagListener = new TagItemListener() {
        @Override
        public void onTagSelected(String tagName) {
            setResult(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_POSITION, position));
            ((AddTagPresenter) getPresenter()).selectTag(tagName);
        }

        @Override
        public void onTagDeselected(String tagName) {
            setResult(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_POSITION, position));
            ((AddTagPresenter) getPresenter()).deselectTag(tagName);
        }

        @Override
        public void onTagDeleted(String tagName) {
            setResult(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_POSITION, position));
            ((AddTagPresenter) getPresenter()).deleteTag(tagName);
        }

    };

    public static final String EXTRA_TRIP_ID = "EXTRA_TRIP_ID";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    /**
     * Builds the launch intent; onCreate reads both extras back under the same keys.
     */
    public static Intent createIntent(Context context, String tripId, int position) {
        Intent intent = new Intent(context, AddTagActivity.class);
        intent.putExtra(EXTRA_TRIP_ID, tripId);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    public AddTagPresenter createPresenter() {
        return new AddTagPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);
        // A missing position becomes 0, and a missing trip id stays null and is passed to the
        // presenter as is.
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        tripId = getIntent().getStringExtra(EXTRA_TRIP_ID);
        ((AddTagPresenter) getPresenter()).setTripId(tripId);
        // Set at creation, so leaving the screen without any tag action still returns the
        // position.
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_POSITION, position));
    }

    @Override
    protected void onResume() {
        // The presenter refreshes on every resume, so the tags are reloaded each time the screen
        // comes back.
        super.onResume();
        ((AddTagPresenter) getPresenter()).refresh();
        MiteNoApplication.getInstance().trackScreen("Add Tags Screen");
    }

    @OnClick(R.id.button_add_tag)
    public void addTagClicked(View view) {
        ((AddTagPresenter) getPresenter()).onAddTagClicked();
    }

    @OnClick(R.id.button_remove_tag)
    public void removeTagClicked(View view) {
        // The add and remove buttons are hidden while the adapter is in remove mode, and
        // removeDoneClicked shows them again.
        mAddNewTag.setVisibility(View.GONE);
        mRemoveTag.setVisibility(View.GONE);
        adapter.startRemoveMode();
        MiteNoApplication.getInstance().trackScreen("Remove Tags Screen");
    }

    @OnClick(R.id.button_remove_done_tag)
    public void removeDoneClicked(View view) {
        // Restores both buttons and leaves remove mode, then reports the add screen to tracking
        // again.
        mAddNewTag.setVisibility(View.VISIBLE);
        mRemoveTag.setVisibility(View.VISIBLE);
        adapter.stopRemoveMode();
        MiteNoApplication.getInstance().trackScreen("Add Tags Screen");

    }

    @Override
    public void setupRecyclerView() {
        // Lays the tags out two to a row; the adapter made here is the one the later view
        // callbacks use.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TagRecyclerViewAdapter(tagListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showTags(ArrayList<String> tags) {
        adapter.setTags(tags);
        // The whole grid is redrawn after the list is replaced, since no range of changes is
        // given.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectedTags(HashMap<String, Boolean> selectedTags) {
        adapter.setSelectedTags(selectedTags);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void addTag(String tag) {
        adapter.addTag(tag);
    }

    @Override
    public void removeTag(String tag) {
        adapter.removeTag(tag);
    }

    @Override
    public void showAddTagDialog() {
        MiteNoApplication.getInstance().trackScreen("New Tags Screen");
        // Inflated with a null parent, because the dialog supplies the container the layout is
        // placed in.
        View layout = LayoutInflater.from(this).inflate(R.layout.add_new_tag, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(layout);
        EditText tagNameInput = (EditText) layout.findViewById(R.id.new_tag_name);
        // The dialog cannot be cancelled from outside, so it closes only through Add or Cancel;
        // Add passes the raw text, which may be empty, to the presenter's createTag.
        alertDialogBuilder.setCancelable(false).setPositiveButton("Add", (dialog, id) -> {
            ((AddTagPresenter) getPresenter()).createTag(tagNameInput.getText().toString());
        }).setNegativeButton("Cancel", (dialog, id) -> {
            dialog.cancel();
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void setTripDetails(TripDetails tripDetails) {
        // Fills the header layout with the trip details that the presenter supplies.
        mSingleTripDetailsLayout.setData(tripDetails);
    }
}
