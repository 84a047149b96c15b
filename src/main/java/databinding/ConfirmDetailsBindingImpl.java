/*
 * Builds the details-confirmation binding from an inflated ScrollView root. It maps fourteen view
 * ids to array slots and passes those views to the parent constructor. The layout has no variables
 * or observed fields, so the dirty-flag cycle is minimal: invalidateAll sets one bit and requests
 * a rebind, and executeBindings only clears the flags without writing to any view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class ConfirmDetailsBindingImpl extends ConfirmDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the indexes read in the private constructor, and slot 0 is kept
        // for the root.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.title_icon, 2);
        sViewsWithIds.put(R.id.confirm_details, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.phone, 5);
        sViewsWithIds.put(R.id.make, 6);
        sViewsWithIds.put(R.id.model, 7);
        sViewsWithIds.put(R.id.year, 8);
        sViewsWithIds.put(R.id.color, 9);
        sViewsWithIds.put(R.id.rego, 10);
        sViewsWithIds.put(R.id.button_yes, 11);
        sViewsWithIds.put(R.id.change_details, 12);
        sViewsWithIds.put(R.id.waiting_warning, 13);
        sViewsWithIds.put(R.id.vertical_guideline, 14);
    }

    @NonNull
    private final ScrollView mRoot;
    /**
     * All bits are set until the first pass, so a fresh binding reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    public ConfirmDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 and the fourteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ConfirmDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: button_yes is mapped to slot 11, so bindings[11] becomes buttonYes. The order
        // here follows the parent's parameter list, not the slot numbers.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (CardView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (ImageView) bindings[2]
                , (Guideline) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
        );
        this.mRoot = (ScrollView) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then links the root back to this
        // binding.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the flags is what makes hasPendingBindings turn false
        // after the first pass.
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
            // One bit is enough because a full pass is the only kind this binding has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing ever reports a change.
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
