/*
 * Concrete binding for the purchase success screen, whose root is a ScrollView, with four mapped
 * views and no variables. mapBindings fills a five-slot array from the id map. The private
 * constructor passes slots 4, 1, 2 and 3 to the parent, so the button, icon and two texts land in
 * the parent's parameter order. The dirty flag goes from all bits set to 1 on invalidateAll and to
 * 0 on executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class PurchaseSuccessfulBinding extends AbstractPurchaseSuccessfulBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // ic_done is slot 1, but button_done, in slot 4, is the first parent argument, so the
        // constructor reorders the slots.
        viewIdMap.put(R.id.ic_done, 1);
        viewIdMap.put(R.id.purchase_successful, 2);
        viewIdMap.put(R.id.waiting_warning, 3);
        viewIdMap.put(R.id.button_done, 4);
    }

    // views
    @NonNull
    private final ScrollView rootScrollView;
    /**
     * -1L marks everything dirty until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public PurchaseSuccessfulBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private PurchaseSuccessfulBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        // Slot 0 must hold the ScrollView root; a root of any other type makes this cast throw.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Schedules the first rebind right after setup.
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
        // No observed fields exist, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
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
