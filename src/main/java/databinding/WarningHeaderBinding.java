/*
 * Binds a warning header whose CoordinatorLayout root holds a Lottie animation, a header text and
 * an info text, and passes all four to LottieCoordinatorBinding. With no variables or expressions,
 * the binding only tracks a dirty bit: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it. setVariable and onFieldChange ignore their input.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.airbnb.lottie.LottieAnimationView;

public class WarningHeaderBinding extends LottieCoordinatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        // These are slots 1 to 3 of the four-slot mapped array, with the root in slot 0.
        VIEW_INDICES.put(R.id.warningAnimation, 1);
        VIEW_INDICES.put(R.id.header, 2);
        VIEW_INDICES.put(R.id.info, 3);
    }

    /**
     * All bits are set at first, so the binding reports pending work until the first pass.
     */
    private long dirtyFlags = -1L;

    public WarningHeaderBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, INCLUDES, VIEW_INDICES));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private WarningHeaderBinding(@NonNull DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Index 0, the root, is passed as the CoordinatorLayout, so the inherited
        // coordinator field refers to the root view.
        super(bindings, root, 0
                , (TextView) bindingComponents[2]
                , (TextView) bindingComponents[3]
                , (CoordinatorLayout) bindingComponents[0]
                , (LottieAnimationView) bindingComponents[1]
        );
        // Clears the root's layout marker tag, records this binding on the root, then requests the
        // first, empty binding pass.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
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
