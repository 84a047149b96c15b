/*
 * Binds a list row to a VehicleDomainUiModel, showing its display name in the name text and using
 * the same name as the content description of both images. setViewModel stores the model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reads getDisplayName once and writes
 * it to all three views. The row's views come from a five-slot array: four are found through
 * binding tags and the divider through its id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class DividerCardBinding extends VehicleListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding tag, so mapBindings finds it by R.id.divider and stores it in
        // slot 4.
        sViewsWithIds.put(R.id.divider, 4);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // 0x1: view model changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public DividerCardBinding(DataBindingComponent bindingComponent,
                              View root) {
        // Five slots: 0 is the root, 1 and 3 are images, 2 is the name text and 4 is the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private DividerCardBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                    , (android.view.View) bindings[4]
                    , (android.widget.ImageView) bindings[1]
                    , (android.widget.TextView) bindings[2]
        );
        // Tags are cleared only on the tagged views; the divider, found by id, is not touched
        // here.
        this.iconImage.setTag(null);
        this.arrowImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // This replaces the initial -1L with the invalidate bit 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.domain.model.VehicleDomainUiModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 matches the id that setVariable routes to setViewModel.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock so that changes arriving mid-pass
            // trigger a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDisplayName = null;
        app.domain.model.VehicleDomainUiModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the name stays null and is written as null to all three views.
                if (viewModel != null) {
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both descriptions are set only when getBuildSdkInt() returns at least 4, while the
            // name text is set on every dirty pass.
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(viewModelDisplayName);
                this.arrowImage.setContentDescription(viewModelDisplayName);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelDisplayName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setViewModel((app.domain.model.VehicleDomainUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
