/*
 * Wires a layout that binds no data to two text views, basic_label and unlimited_label, which it
 * passes to its parent binding. The public constructor maps a three-slot array, with the root in
 * slot 0 and the labels in slots 1 and 2. The private constructor passes slots 1 and 2, in that
 * order, to the parent. Rebinding does nothing but clear the dirty flags, so hasPendingBindings
 * only reports whether such a pass is due.
 */
package databinding;

import android.view.View;

import co.miteno.miteno.R;

public class LimitLabelsBinding extends SummaryTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS = new android.util.SparseIntArray();

    static {
        SPARSE_VIEW_IDS.put(R.id.basic_label, 1);
        SPARSE_VIEW_IDS.put(R.id.unlimited_label, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set at the start, so a pass is pending even before any call to invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LimitLabelsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, SPARSE_VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private LimitLabelsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setTag(null) drops the mapping marker left on the root, and setRootTag then tags the
        // root with this binding instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
