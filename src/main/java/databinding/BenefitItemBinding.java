/*
 * Binds a card row with an icon, a title and a description, passing the three views to the base
 * binding that exposes them. The layout declares no variables, so a bind pass does nothing but
 * clear the single dirty bit set at construction.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class BenefitItemBinding extends InfoRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root card, and slots 1 to 3 come from these ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView cardRoot;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ic_benefit, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
    }

    public BenefitItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 4 slots: the root plus the icon, title and description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BenefitItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the description (slot 3) first, then the icon (slot 1), then
        // the title (slot 2), so the argument order must follow its parameters and not the slot
        // numbers.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero covers both the initial -1 and the 1 set by invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with the locked write in invalidateAll, so a
            // concurrent invalidate is either seen before the reset or lands after it.
            this.mDirtyFlags = 0;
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
