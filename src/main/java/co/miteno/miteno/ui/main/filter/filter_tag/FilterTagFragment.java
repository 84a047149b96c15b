/*
 * Fragment showing tags in a two-column grid under a Mosby presenter; it implements TagView so the
 * presenter can push tags and selection state into the adapter. Views are bound in onCreateView
 * and the presenter starts in onViewCreated. The presenter is stopped on every pause and restarted
 * on the following resume, and onDestroyView releases the binding. The adapter exists only after
 * initRecyclerView, so the tag methods depend on that call coming first.
 */
package co.miteno.miteno.ui.main.filter.filter_tag;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.tag.TagListener;
import co.miteno.miteno.ui.main.tag.TagView;

import java.util.ArrayList;
import java.util.Map;

public class FilterTagFragment extends MvpFragment<TagView, FilterTagPresenter> implements TagView {

    RecyclerView mRecyclerView;

    FilterTagAdapter adapter;
    private Unbinder unbinder;
    private TagListener tagListener = new FilterTagListener(this);
    /**
     * Set only by onPause. It lets onResume tell a resume after a pause apart from the first
     * resume, which follows onViewCreated where start already ran.
     */
    private boolean presenterStopped;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_tag, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public FilterTagPresenter createPresenter() {
        return new FilterTagPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().start();
    }

    @Override
    public void onNoTagsFound() {
        // Nothing to show when no tags are found
    }

    @Override
    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // A fixed size tells RecyclerView that item changes never resize the list itself, so it
        // can skip relayout of the container.
        mRecyclerView.setHasFixedSize(true);
        adapter = new FilterTagAdapter(tagListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showTags(ArrayList<String> list) {
        adapter.setTags(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTagCounts(Map<String, Boolean> selectedTagsNamesMap) {
        adapter.setSelectedTags(selectedTagsNamesMap);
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
    public void onResume() {
        super.onResume();
        // Example: create, then onViewCreated starts the presenter; onResume sees false and skips;
        // onPause stops and sets true; the next onResume starts again and clears the flag.
        if (presenterStopped) {
            presenterStopped = false;
            getPresenter().start();
        }
    }

    @Override
    public void onPause() {
        getPresenter().stop();
        presenterStopped = true;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
       // unbinder stays null if onCreateView never bound views. Unbinding nulls mRecyclerView, so
       // no later call may touch the list.
       if( unbinder != null){
           unbinder.unbind();
       }
        super.onDestroyView();
    }
}
