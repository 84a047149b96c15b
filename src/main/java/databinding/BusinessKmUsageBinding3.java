/*
 * Concrete binding for the business kilometre usage layout, which has views but no variables. At
 * construction, mapBindings walks the inflated hierarchy and fills a ten-slot array. Slot 0 is the
 * root ConstraintLayout, and slots 1 to 9 hold the views listed in the static id map; the
 * constructor casts these and passes them to the abstract parent. The dirty flag starts with all
 * bits set, becomes 1 in invalidateAll and is cleared by executeBindings, which has no expression
 * to apply.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.BusinessKmUsageProgressBarView;

public class BusinessKmUsageBinding3 extends AbstractBusinessKmUsageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. The numbers must match the indices
        // the private constructor reads; for example, progress_bar is slot 3 and is cast to the
        // progress bar view.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.business_km_usage_onboarding_text, 1);
        viewIdMap.put(R.id.progress_bar_container, 2);
        viewIdMap.put(R.id.progress_bar, 3);
        viewIdMap.put(R.id.trip_tagged_color, 4);
        viewIdMap.put(R.id.trip_tagged_color_text, 5);
        viewIdMap.put(R.id.trip_exported_color, 6);
        viewIdMap.put(R.id.trip_exported_color_text, 7);
        viewIdMap.put(R.id.remaining_color, 8);
        viewIdMap.put(R.id.remaining_color_text, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1L sets every bit, so the binding counts as pending before the constructor's invalidateAll
     * narrows the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public BusinessKmUsageBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus the nine mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private BusinessKmUsageBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Passes 0 local fields, matching onFieldChange below, which reacts to none.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (BusinessKmUsageProgressBarView) bindings[3]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done. setRootTag then links the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings reports true until executeBindings runs.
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
        // Only clears the flag, because no expression is bound to any view.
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
