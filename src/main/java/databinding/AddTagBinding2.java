/*
 * Wires a layout that binds no data to the seven views it hands to its parent binding: a title
 * text, a divider, a pager, a tab layout and three material buttons. The public constructor walks
 * the root view once with mapBindings. That call fills an eight-slot array, with the root in slot
 * 0 and each listed view in the slot the id table gives it. The private constructor then passes
 * those slots to the parent in the parent's argument order. With no expressions to evaluate, the
 * dirty-flag methods only track whether a rebind is pending.
 */
package databinding;

import android.view.View;

import co.miteno.miteno.R;

public class AddTagBinding2 extends OnboardingTabsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
     * root layout.
     */
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS = new android.util.SparseIntArray();

    static {
        SPARSE_VIEW_IDS.put(R.id.add_tag_title, 1);
        SPARSE_VIEW_IDS.put(R.id.top_divider, 2);
        SPARSE_VIEW_IDS.put(R.id.pager, 3);
        SPARSE_VIEW_IDS.put(R.id.tab_layout, 4);
        SPARSE_VIEW_IDS.put(R.id.button_close, 5);
        SPARSE_VIEW_IDS.put(R.id.button_next, 6);
        SPARSE_VIEW_IDS.put(R.id.button_done, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public AddTagBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, SPARSE_VIEW_IDS));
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

    private AddTagBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.view.View) bindings[2]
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
