/*
 * Maps a layout's root and five child views into the fields of its abstract superclass, and does
 * no data binding. It observes nothing and accepts no variables, and executeBindings only clears
 * the dirty flags. invalidateAll and hasPendingBindings still follow the same flag scheme as the
 * other bindings, so scheduled rebinds start and finish normally.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class PremiumServiceBindingImpl extends InactiveMitenoUnlimitedItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.premium_service_name, 1);
        sViewsWithIds.put(R.id.business_km_usage_view, 2);
        sViewsWithIds.put(R.id.learn_more_button, 3);
        sViewsWithIds.put(R.id.learn_more_label_1, 4);
        // Each child is mapped by id to slots 1 to 5, matching the casts in the constructor. Slot
        // 0 is the root.
        sViewsWithIds.put(R.id.learn_more_ic, 5);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1l;

    public PremiumServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PremiumServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable local fields, since nothing is bound.
        super(bindingComponent, root, 0
            , (co.miteno.miteno.widgets.BusinessKmUsageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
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
        // Clearing the flags is enough for hasPendingBindings to report false afterwards.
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
