/*
 * Hands a layout whose root is a ConstraintLayout to PremiumCardBinding by passing nine child
 * views, looked up through sViewsWithIds, to its constructor. The only state is dirtyFlags.
 * invalidateAll() sets it, requestRebind() schedules a binding pass, executeBindings() clears it,
 * and hasPendingBindings() reports whether it is set.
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

/**
 * No variables are bound here. Every child view is found by id, and executeBindings() only clears the flags.
 */
public class AddTagBinding extends PremiumCardBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts whose bindings need their
     * own slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each value is the slot in the array that mapBindings fills. Slot 0 holds the root, so the
     * values here run from 1 to 9 and must stay below the size 10 passed below.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    /**
     * Stays -1 until the constructor's invalidateAll() sets bit 1 alone.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_tag_title, 1);
        sViewsWithIds.put(R.id.top_divider, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.explanation_container, 4);
        sViewsWithIds.put(R.id.explanation_icon, 5);
        sViewsWithIds.put(R.id.explanation, 6);
        sViewsWithIds.put(R.id.explanation_button, 7);
        sViewsWithIds.put(R.id.logbook_icon, 8);
        sViewsWithIds.put(R.id.button_close, 9);
    }

    public AddTagBinding(DataBindingComponent bindingComponent, View view) {
        // The size is 10 because the root takes one slot and the nine ids take the rest.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observed fields, so no change can arrive here and
        // nothing is flagged.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Bit 1 keeps hasPendingBindings() true until the next executeBindings() clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // This schedules a pass of executeBindings(). That pass does no view work, so its only
        // effect is to clear the flag again.
        requestRebind();
    }

    private AddTagBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The casts and their order must match the PremiumCardBinding constructor's parameters.
        // For example, views[1], the view with id add_tag_title, is passed first, and views[9] is
        // passed second. The 0 is the count of observed fields.
        super(bindingComponent, view, 0, (TextView) views[1], (MaterialButton) views[9], (TextView) views[6], (MaterialButton) views[7], (ConstraintLayout) views[4], (ImageView) views[5], (ImageView) views[8], (TextView) views[3], (View) views[2]);
        this.rootLayout = (ConstraintLayout) views[0];
        // This clears the tag that mapBindings read when it found the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
