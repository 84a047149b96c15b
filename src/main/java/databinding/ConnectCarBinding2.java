/*
 * Wires a car-connection layout that binds no data to the five views it passes to its parent: an
 * image, a status text, a progress bar, and connect and continue buttons. mapBindings fills a
 * six-slot array whose slot 0 is the root LinearLayout. The private constructor passes the other
 * slots to the parent in the parent's argument order, then tags the root and requests a first
 * pass. The dirty flags only mark whether that pass is still pending.
 */
package databinding;

import android.view.View;

import co.miteno.miteno.R;

public class ConnectCarBinding2 extends ConnectCarBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS = new android.util.SparseIntArray();

    static {
        SPARSE_VIEW_IDS.put(R.id.imageView5, 1);
        SPARSE_VIEW_IDS.put(R.id.connect_car_status_text, 2);
        SPARSE_VIEW_IDS.put(R.id.car_progress_bar, 3);
        SPARSE_VIEW_IDS.put(R.id.connect_button, 4);
        SPARSE_VIEW_IDS.put(R.id.continue_button, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ConnectCarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is one root slot plus the five ids in the table; a smaller count would leave no room
        // for slot 5, the continue button.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, SPARSE_VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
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
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ConnectCarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker the layout left on the root for mapping, leaving the
        // view's tag free for other use.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
