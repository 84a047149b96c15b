/*
 * Binds a layout whose root includes a vehicle usage row layout, and passes rebinding work on to
 * that included row's binding. The parent binds no variables itself. invalidateAll and
 * hasPendingBindings also consult subscriptionRow, and executeBindings clears its own flags, then
 * runs that binding's pending work. The included binding occupies local field slot 0, so its
 * reported changes reach onFieldChange.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class VehiclePurchaseBindingImpl extends ListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The included layout sits inside slot 0 (the root), and its binding fills slot 1 of the
        // five-slot array.
        sIncludes.setIncludes(0
            , new String[] {"item_subscription_purchase_vehicle_without"}
            , new int[] {1}
            , new int[] { R.layout.item_subscription_purchase_vehicle_without});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.ic_status, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    private final ConstraintLayout rootLayout4;
    /**
     * 0x1 marks a change reported by the included binding and 0x2 a full rebind. executeBindings
     * does not branch on either.
     */
    private long mDirtyFlags = -1;

    public VehiclePurchaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VehiclePurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 observable local field: the included binding in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (VehicleUsageItemBinding) bindings[1]
            );
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setContainedBinding(subscriptionRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Passes the full rebind on to subscriptionRow, so both refresh together.
        subscriptionRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in subscriptionRow counts as pending here, even when this binding's own
        // flags are zero.
        if (subscriptionRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVehicleItem((VehicleUsageItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVehicleItem(VehicleUsageItemBinding VehicleItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs subscriptionRow's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(subscriptionRow);
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
