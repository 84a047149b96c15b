/*
 * Binds a vehicle connection setup screen by mapping its image, state text, progress bar and the
 * connect and continue buttons into the base binding's fields. The layout declares no variables,
 * so after construction the only work is one pass that clears the dirty flag, and setVariable
 * accepts any id without storing it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class ConnectCarSetupBinding extends ConnectBluetoothBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 come from these ids, and slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout setupRoot;
    /**
     * -1 marks every bit dirty until the first bind pass runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.imageView4, 1);
        sViewsWithIds.put(R.id.set_up_vehicles_connection_state, 2);
        sViewsWithIds.put(R.id.ble_progress_bar, 3);
        sViewsWithIds.put(R.id.set_up_connect_button, 4);
        sViewsWithIds.put(R.id.set_up_continue_button, 5);
    }

    public ConnectCarSetupBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConnectCarSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: progress bar (slot 3), image (slot 1),
        // connect button (slot 4), continue button (slot 5), then state text (slot 2). Swapping
        // slots 4 and 5 would still compile, because both are Buttons.
        super(bindingComponent, root, 0, (ProgressBar) bindings[3], (ImageView) bindings[1], (Button) bindings[4], (Button) bindings[5], (TextView) bindings[2]);
        this.setupRoot = (LinearLayout) bindings[0];
        // Clears the root's inflation tag once it has been captured.
        this.setupRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag value schedules one full pass through requestRebind.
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
            // There are no expressions, so resetting the flag is the whole pass.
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
