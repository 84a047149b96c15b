/*
 * Concrete binding for the logbook page layout, with seven mapped views and no variables.
 * mapBindings fills an eight-slot array from the id map, with slot 0 as the root ConstraintLayout.
 * The private constructor casts slots 1 to 7 and hands them to AbstractLogbookPageBinding in that
 * class's parameter order. Its dirty flag is set to 1 by invalidateAll and cleared by
 * executeBindings, which has no view to write.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

public class LogbookPageBinding2 extends AbstractLogbookPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Ids map to slots in their own order. For instance, client_tag_container is slot 3 yet is
        // the first view argument of the parent constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.explanation_1, 2);
        viewIdMap.put(R.id.client_tag_container, 3);
        viewIdMap.put(R.id.importance_indicator_purpose, 4);
        viewIdMap.put(R.id.trip_client_title, 5);
        viewIdMap.put(R.id.client_tags, 6);
        viewIdMap.put(R.id.logbook_page_image, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 1.
     */
    private long mDirtyFlags = -1L;

    public LogbookPageBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private LogbookPageBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (ImageView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's plain tag once mapping is finished, before setRootTag ties the root to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings uses to clear it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a rebind only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
