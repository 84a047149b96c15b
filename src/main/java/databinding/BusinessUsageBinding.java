/*
 * Wires a layout that binds no data to the eighteen views it passes to its parent binding. These
 * cover explanation, vehicle picker, export-enabled, export-disabled and upgrade sections, with
 * their icons, labels and a custom progress bar view. The public constructor asks mapBindings for
 * a 19-slot array, with the root in slot 0 and each id in the slot the static table gives. The
 * private constructor then reorders those slots into the parent's argument order, so slot numbers
 * and argument positions differ. With no expressions to evaluate, the dirty-flag methods only
 * record whether a rebind is outstanding.
 */
package databinding;

import android.view.View;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.BusinessKmUsageProgressBarView;

public class BusinessUsageBinding extends BusinessTrackingBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. Slots run from 1 to 18 and must stay below the array size
     * of 19 passed in the public constructor, or mapping would index past the array.
     */
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS = new android.util.SparseIntArray();

    static {
        SPARSE_VIEW_IDS.put(R.id.explanation_1_container, 1);
        SPARSE_VIEW_IDS.put(R.id.export_explanation_1, 2);
        SPARSE_VIEW_IDS.put(R.id.vehicle_info_container, 3);
        SPARSE_VIEW_IDS.put(R.id.vehicle_picker, 4);
        SPARSE_VIEW_IDS.put(R.id.vehicle_picker_layout, 5);
        SPARSE_VIEW_IDS.put(R.id.start_icon, 6);
        SPARSE_VIEW_IDS.put(R.id.vehicle_picker_value, 7);
        SPARSE_VIEW_IDS.put(R.id.toggle_arrow_icon, 8);
        SPARSE_VIEW_IDS.put(R.id.export_enabled_container, 9);
        SPARSE_VIEW_IDS.put(R.id.export_enabled_icon, 10);
        SPARSE_VIEW_IDS.put(R.id.export_enabled_label, 11);
        SPARSE_VIEW_IDS.put(R.id.export_enabled_bar, 12);
        SPARSE_VIEW_IDS.put(R.id.export_disabled_container, 13);
        SPARSE_VIEW_IDS.put(R.id.export_disabled_icon, 14);
        SPARSE_VIEW_IDS.put(R.id.export_disabled_label, 15);
        SPARSE_VIEW_IDS.put(R.id.upgrade_container, 16);
        SPARSE_VIEW_IDS.put(R.id.learn_more_label_1, 17);
        SPARSE_VIEW_IDS.put(R.id.learn_more_ic, 18);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1L sets all 64 bits, so hasPendingBindings is true from construction until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public BusinessUsageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, SPARSE_VIEW_IDS));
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
        // requestRebind queues executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    private BusinessUsageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, the first
        // is slot 1 (the explanation container) and the second is slot 13 (the export-disabled
        // container).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (BusinessKmUsageProgressBarView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first binding pass, which only clears the flags.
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
