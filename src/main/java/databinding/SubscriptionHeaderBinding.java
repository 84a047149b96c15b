/*
 * Wires a subscription-purchase header layout that binds no data to its two description texts,
 * which it passes to its parent binding. mapBindings returns a three-slot array, with the root in
 * slot 0 and the descriptions in slots 1 and 2, passed to the parent in that order. The flag
 * methods only track whether the rebind pass has run.
 */
package databinding;

import android.view.View;

import co.miteno.miteno.R;

public class SubscriptionHeaderBinding extends DetailTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id table that tells mapBindings which slot each description view fills.
     */
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS = new android.util.SparseIntArray();

    static {
        SPARSE_VIEW_IDS.put(R.id.item_subscription_purchase_header_desc_1, 1);
        SPARSE_VIEW_IDS.put(R.id.item_subscription_purchase_header_desc_2, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Non-zero from the start, so the binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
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

    private SubscriptionHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests the first pass. executeBindings then clears them to 0
        // without touching any view.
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
