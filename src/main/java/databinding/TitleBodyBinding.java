/*
 * Wires a layout that binds no data to a title text and a body text, which it passes to its parent
 * binding. The id table puts title in slot 1 and body in slot 2, but the first argument passed to
 * the parent is slot 2, the body, followed by slot 1. The flag methods only mark whether the
 * rebind pass is still due.
 */
package databinding;

import android.view.View;

import co.miteno.miteno.R;

public class TitleBodyBinding extends LogbookOnboardingPage5Binding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS = new android.util.SparseIntArray();

    static {
        SPARSE_VIEW_IDS.put(R.id.title, 1);
        SPARSE_VIEW_IDS.put(R.id.body, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TitleBodyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two mapped texts.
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

    private TitleBodyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Swapping these two casts would not fail at run time, since both are TextViews, but it
        // would hand the title view to the argument meant for the body.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
