/*
 * Binds a subscription row that includes a nested renews-info layout and maps its divider, icon,
 * name, header and manage button. The nested binding is created through the include table and
 * registered as a contained binding. invalidateAll, hasPendingBindings and executeBindings each
 * forward to it, so the row and its child refresh together. The row has no variables of its own,
 * and changes reported by the child only set a dirty bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;

public class SubscriptionBinding extends PremiumServiceItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        // The include table is sized for all 7 slots of the layout.
        ViewDataBinding.IncludedLayouts sIncludes2 = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = sIncludes2;
        // Include index 0 is the root itself, so the included layout sits directly under
        // premiumServiceItem.
        sIncludes2.setIncludes(0, new String[]{"renews_active_info"}, new int[]{1}, new int[]{R.layout.renews_active_info});
        // Slots 2 to 6 come from ids, slot 1 is the included layout and slot 0 is the root.
        sViewsWithIds.put(R.id.top_divider, 2);
        sViewsWithIds.put(R.id.premium_service_icon, 3);
        sViewsWithIds.put(R.id.premium_service_name, 4);
        sViewsWithIds.put(R.id.manage_subscription_header, 5);
        sViewsWithIds.put(R.id.manage_subscription_button, 6);
    }

    public SubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root, the include and five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because field 0 is reserved for the included binding, and
        // onFieldChange relies on that index.
        super(bindingComponent, root, 1, (RenewsActiveInfoBinding) bindings[1], (MaterialButton) bindings[6], (TextView) bindings[5], (ImageView) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[0], (View) bindings[2]);
        // Registers the child as contained, so it is treated as part of this binding.
        setContainedBinding(this.premiumServiceRenewsActiveInfo);
        this.premiumServiceItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the lock, so the row reports pending work whenever its
        // child has any, even if the row itself is clean.
        if (this.premiumServiceRenewsActiveInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation and bit 1 a change reported by the child.
            this.mDirtyFlags = 2;
        }
        // Invalidates the child as well, so one call refreshes both.
        this.premiumServiceRenewsActiveInfo.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeRenewsInfo((RenewsActiveInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRenewsInfo(RenewsActiveInfoBinding renewsInfo, int status) {
        // Only field id 0 marks the row dirty, and any other id is ignored and returns false.
        if (status != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings right away, inside the row's own pass.
        ViewDataBinding.executeBindingsOn(this.premiumServiceRenewsActiveInfo);
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
