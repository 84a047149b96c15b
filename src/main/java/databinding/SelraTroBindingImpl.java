package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.extensions.ViewExtensionsKt;
import co.miteno.miteno.R;
import selratro.SelraTroViewModel;

/**
 * Binding of fragment_business_dashboard. The view model's loading state drives the pull-to-refresh
 * spinner, and its flags show the rules-based tagging banner and the empty state. Bits 0x1, 0x2 and
 * 0x4 are changes of those three LiveData, 0x8 a new view model and 0x10 a full rebind.
 */
public class SelraTroBindingImpl extends SelraTroBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are bound views found by their binding tags.
        sViewsWithIds.put(R.id.claims_list, 4);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SelraTroBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelraTroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: loading (0), banner flag (1) and empty state (2).
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.swipeRefresh.setTag(null);
        this.rulesBasedTaggingBanner.setTag(null);
        this.emptyState.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Id 5 is the view model; any other id is not a variable of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 5) {
            setViewModel((SelraTroViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SelraTroViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Field 0, 1 or 2 reports a new value of its LiveData; field id 0 is any change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelraTroViewModel viewModel = mViewModel;
        // A missing view model or value counts as false: no spinner, no banner, no empty state.
        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<Boolean> loading = viewModel != null ? viewModel.isLoading() : null;
            updateLiveDataRegistration(0, loading);
            this.swipeRefresh.setRefreshing(safeUnbox(loading != null ? loading.getValue() : null));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<Boolean> banner = viewModel != null ? viewModel.getShowRulesBasedTaggingNotification() : null;
            updateLiveDataRegistration(1, banner);
            ViewExtensionsKt.setViewVisible(this.rulesBasedTaggingBanner, safeUnbox(banner != null ? banner.getValue() : null));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            LiveData<Boolean> empty = viewModel != null ? viewModel.getShowEmptyState() : null;
            updateLiveDataRegistration(2, empty);
            ViewExtensionsKt.setViewVisible(this.emptyState, safeUnbox(empty != null ? empty.getValue() : null));
        }
    }
}
