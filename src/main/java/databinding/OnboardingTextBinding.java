/*
 * Holds an onboarding page's title and body text views, both found by id, with no variables or
 * expressions. executeBindings only clears the dirty flag that invalidateAll sets in the
 * constructor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class OnboardingTextBinding extends OnboardingPage6Binding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title goes to slot 1 and the body to slot 2; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.body, 2);
    }

    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OnboardingTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the bindings array size: the root, the title and the body.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OnboardingTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the body (2) before the title (1), so the casts follow that order
        // rather than the index order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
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
            // 0x1 is the only bit used; hasPendingBindings reports true until the first pass
            // resets it.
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
