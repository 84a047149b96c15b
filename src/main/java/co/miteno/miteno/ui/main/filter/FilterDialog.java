/*
 * Filter dialog with three filter labels (all, fill-ups, trips) and a two-column tag grid. Each
 * click handler forwards to a FilterDialogPresenter, which drives the display back through the
 * FilterView methods. The presenter and tag listener are created in field initializers, which run
 * before the constructor body, so both exist when views are bound and the listener list is handed
 * over. initRecyclerView must run before any tag method, because the adapter is only created
 * there.
 */
package co.miteno.miteno.ui.main.filter;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.filter.filter_tag.FilterTagAdapter;
import co.miteno.miteno.ui.main.tag.TagListener;
import co.miteno.miteno.utils.dialog.BaseDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class FilterDialog extends BaseDialog implements FilterView {

    TextView mTextFilterAll;
    TextView mTextFilterFillUps;
    TextView mTextFilterTrips;
    RecyclerView mRecyclerView;

    int mTextColorSelected;
    int mTextColorNotSelected;

    /**
     * Null until initRecyclerView runs; showTags, setTagCounts, addTag and removeTag all
     * dereference it.
     */
    FilterTagAdapter adapter;
    FilterDialogPresenter presenter = new FilterDialogPresenter(this);
    private TagListener tagListener = new FilterDialogTagListener(this);

    public FilterDialog(Activity context, ArrayList<WeakReference<FilterListener>> listeners) {
        super(context, R.layout.dialog_filter);
        // Binding fills the view fields and the two colour fields read by selectFilterView and
        // unselectFilterView, so it must precede any styling call.
        ButterKnife.bind(this);
        presenter.setListeners(listeners);
    }

    @Override
    public void showTags(ArrayList<String> list) {
        adapter.setTags(list);
        // Replacing the whole list is followed by a full redraw here; the single-tag methods issue
        // no notification from this class.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTagCounts(HashMap<String, Boolean> selectedTagsNamesMap) {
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
    public void selectFillUpsFilter() {
        selectFilterView(mTextFilterFillUps);
    }

    @Override
    public void unselectFillUpsFilter() {
        unselectFilterView(mTextFilterFillUps);
    }

    @Override
    public void selectTripsFilter() {
        selectFilterView(mTextFilterTrips);
    }

    @Override
    public void unselectTripsFilter() {
        unselectFilterView(mTextFilterTrips);
    }

    @Override
    public void selectAllFilter() {
        selectFilterView(mTextFilterAll);
    }

    @Override
    public void unselectAllFilter() {
        unselectFilterView(mTextFilterAll);
    }

    @Override
    public void initRecyclerView() {
        // Tags are laid out two per row, and the adapter receives this dialog's tagListener, so
        // tag taps are routed through FilterDialogTagListener.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 2));
        adapter = new FilterTagAdapter(tagListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    public void onAllFilterClick() {
        presenter.onAllFilterClick();
    }

    public void onFillUpsFilterClick() {
        presenter.onFillUpsFilterClick();
    }

    public void onTripsFilterClick() {
        presenter.onTripsFilterClick();
    }

    public void onClearClick() {
        presenter.onClearClick();
    }

    public void onDoneClick() {
        presenter.onDoneClick();
    }

    private void selectFilterView(TextView view) {
        // Selected style: filled background plus the colour the binder read from the white
        // resource. unselectFilterView restores the plain background and the highlight colour.
        view.setBackgroundResource(R.drawable.background_filter_filled);
        view.setTextColor(mTextColorSelected);
    }

    private void unselectFilterView(TextView view) {
        view.setBackgroundResource(R.drawable.background_filter);
        view.setTextColor(mTextColorNotSelected);
    }

}
