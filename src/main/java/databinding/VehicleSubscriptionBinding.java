/*
 * Holds a vehicle subscription row whose six views are found by id: a start icon, the vehicle and
 * subscription names, an icon, and an active-until label and value. The layout has no variables or
 * expressions. So executeBindings only clears the dirty flag set in the constructor, and
 * onFieldChange never reports a change.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class VehicleSubscriptionBinding extends DualTextImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is mapped to slots 1 to 6; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.start_icon, 1);
        sViewsWithIds.put(R.id.vehicle_name, 2);
        sViewsWithIds.put(R.id.miteno_unlimited_icon, 3);
        sViewsWithIds.put(R.id.subscription_name, 4);
        sViewsWithIds.put(R.id.active_until_label, 5);
        sViewsWithIds.put(R.id.active_until_value, 6);
    }

    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VehicleSubscriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array size: the root plus six views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VehicleSubscriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, starting with the active-until label
        // (5) and value (6), rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used; hasPendingBindings stays true until the first pass resets
            // it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int canonicalDataFieldId) {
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
