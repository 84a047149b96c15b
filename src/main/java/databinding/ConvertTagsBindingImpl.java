/*
 * Builds the tag-conversion binding from an inflated CoordinatorLayout root by mapping five view
 * ids into array slots and handing the resolved views to the parent. There are no variables or
 * observed fields, so the binding cycle does no view work: invalidateAll sets the single dirty bit
 * and requests a rebind, and executeBindings just clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;

public class ConvertTagsBindingImpl extends ConvertTagsBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 match the indexes cast in the private constructor, and slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.ic_convert_tag, 2);
        sViewsWithIds.put(R.id.convert_to_purpose_client_explanation_1, 3);
        sViewsWithIds.put(R.id.convert_to_purpose_client_explanation_2, 4);
        sViewsWithIds.put(R.id.converted_tags, 5);
    }

    @NonNull
    private final CoordinatorLayout mRoot;
    private long mDirtyFlags = -1L;

    public ConvertTagsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of six: the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConvertTagsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ic_convert_tag is slot 2, so bindings[2] is passed as convertTagIcon, the last
        // argument.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[5]
                , (ImageView) bindings[2]
        );
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which clears the flags so hasPendingBindings then reports
        // false.
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change is ever reported.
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
