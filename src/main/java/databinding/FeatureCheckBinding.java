/*
 * Wires a scrolling layout that binds no data to the views it passes to its parent constructor.
 * These are a title icon, a guideline, a more-info text, three headers, three points, three check
 * marks and a yes button. mapBindings returns fourteen slots, with slot 0 holding the root
 * ScrollView. The private constructor passes the thirteen others in argument order, which differs
 * from slot order. Only the pending state is tracked, since nothing in the layout is bound to
 * data.
 */
package databinding;

import android.view.View;

import co.miteno.miteno.R;

public class FeatureCheckBinding extends VehicleSetupBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order the ids are listed, not any header, point or check-mark
     * grouping. For example, check_mark_1 is slot 11 while check_mark_2 is slot 6.
     */
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS = new android.util.SparseIntArray();

    static {
        SPARSE_VIEW_IDS.put(R.id.title_icon, 1);
        SPARSE_VIEW_IDS.put(R.id.vertical_guideline, 2);
        SPARSE_VIEW_IDS.put(R.id.more_info, 3);
        SPARSE_VIEW_IDS.put(R.id.header_1, 4);
        SPARSE_VIEW_IDS.put(R.id.header_2, 5);
        SPARSE_VIEW_IDS.put(R.id.check_mark_2, 6);
        SPARSE_VIEW_IDS.put(R.id.check_mark_3, 7);
        SPARSE_VIEW_IDS.put(R.id.point_1, 8);
        SPARSE_VIEW_IDS.put(R.id.point_2, 9);
        SPARSE_VIEW_IDS.put(R.id.point_3, 10);
        SPARSE_VIEW_IDS.put(R.id.check_mark_1, 11);
        SPARSE_VIEW_IDS.put(R.id.header_3, 12);
        SPARSE_VIEW_IDS.put(R.id.button_yes, 13);
    }
    // views
    private final android.widget.ScrollView rootScrollView;

    private long mDirtyFlags = -1L;

    public FeatureCheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, SPARSE_VIEW_IDS));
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

    private FeatureCheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 13 (the yes button), followed by the check marks in slots 11,
        // 6 and 7. A wrong index here would either fail with a ClassCastException or silently pass
        // the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Raises the invalidate bit and queues the first pass, which does nothing but clear it.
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
