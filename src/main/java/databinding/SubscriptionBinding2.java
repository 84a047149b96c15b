/*
 * Holds a subscription screen whose fourteen views are all found by id: headers, price labels, a
 * bullet point, restore labels, a swipe-refresh container, a vehicles list, a progress bar and an
 * error label. The layout has no variables or expressions. So executeBindings only clears the
 * dirty flag, and setVariable never stores anything.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class SubscriptionBinding2 extends RecyclerRefreshBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is mapped to a slot from 1 to 14; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.buy_new_subscription_header, 2);
        sViewsWithIds.put(R.id.per_month_label, 3);
        sViewsWithIds.put(R.id.per_month_value, 4);
        sViewsWithIds.put(R.id.per_desc, 5);
        sViewsWithIds.put(R.id.ic_bottom_point_1, 6);
        sViewsWithIds.put(R.id.text_bottom_point_1, 7);
        sViewsWithIds.put(R.id.restore_subscription_header, 8);
        sViewsWithIds.put(R.id.restore_subscription_label, 9);
        sViewsWithIds.put(R.id.restore_subscription_name, 10);
        sViewsWithIds.put(R.id.swipe_refresh, 11);
        sViewsWithIds.put(R.id.vehicles_list, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.loading_data_error_label, 14);
    }

    private long dirtyFlags = -1;
    private final android.widget.FrameLayout rootLayout2;

    public SubscriptionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the bindings array size: the root plus fourteen views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SubscriptionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order; for
        // example, slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        // The root is kept in its own field with its tag cleared.
        this.rootLayout2 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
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
            // 0x1 is the only bit used; it keeps hasPendingBindings true until the first pass.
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
