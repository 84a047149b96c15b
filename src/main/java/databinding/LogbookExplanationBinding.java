/*
 * Binds a logbook explanation screen: it maps 17 views by id, among them explanation containers, a
 * vehicle picker, a usage view and an upgrade area, and hands them to the base binding. The layout
 * declares no variables and observes nothing, so rebinding only clears a single dirty bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.widgets.BusinessKmUsageView;

import com.google.android.material.button.MaterialButton;

public class LogbookExplanationBinding extends BusinessKmUsageBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a slot from 1 to 17, and slot 0 is the root ConstraintLayout, which needs no
     * entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts fully dirty (-1), so the binding reports pending work from the moment it is created.
     */
    private long mDirtyFlags = -1;

    static {
        // The R class is written out in full for every id because it is not imported in this file.
        sViewsWithIds.put(co.miteno.miteno.R.id.explanation_1_container, 1);
        sViewsWithIds.put(co.miteno.miteno.R.id.logbook_icon, 2);
        sViewsWithIds.put(co.miteno.miteno.R.id.export_explanation_1, 3);
        sViewsWithIds.put(co.miteno.miteno.R.id.vehicle_info_container, 4);
        sViewsWithIds.put(co.miteno.miteno.R.id.vehicle_picker, 5);
        sViewsWithIds.put(co.miteno.miteno.R.id.vehicle_picker_layout, 6);
        sViewsWithIds.put(co.miteno.miteno.R.id.start_icon, 7);
        sViewsWithIds.put(co.miteno.miteno.R.id.vehicle_picker_value, 8);
        sViewsWithIds.put(co.miteno.miteno.R.id.toggle_arrow_icon, 9);
        sViewsWithIds.put(co.miteno.miteno.R.id.business_km_usage_view, 10);
        sViewsWithIds.put(co.miteno.miteno.R.id.upgrade_container, 11);
        sViewsWithIds.put(co.miteno.miteno.R.id.learn_more_label_1, 12);
        sViewsWithIds.put(co.miteno.miteno.R.id.learn_more_ic, 13);
        sViewsWithIds.put(co.miteno.miteno.R.id.explanation_2_container, 14);
        sViewsWithIds.put(co.miteno.miteno.R.id.explanation_icon_2, 15);
        sViewsWithIds.put(co.miteno.miteno.R.id.export_explanation_2, 16);
        sViewsWithIds.put(co.miteno.miteno.R.id.export_explanation_2_learn_more, 17);
    }

    public LogbookExplanationBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root plus the 17 ids above. This count must match the highest slot index
        // plus one, or mapBindings would have no room for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LogbookExplanationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot numbers. The usage
        // view in slot 10 is first, then the containers in slots 1 and 14, and the vehicle text in
        // slot 8 is last. Many arguments share a type (ConstraintLayout, ImageView, TextView), so
        // a wrong slot compiles and only shows up as the wrong view being bound.
        super(bindingComponent, root, 0, (BusinessKmUsageView) bindings[10], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[14], (ImageView) bindings[15], (TextView) bindings[3], (TextView) bindings[16], (MaterialButton) bindings[17], (ImageView) bindings[13], (TextView) bindings[12], (ImageView) bindings[2], (ImageView) bindings[7], (ImageView) bindings[9], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[4], (CardView) bindings[5], (ConstraintLayout) bindings[6], (TextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the inflation tag on the root after mapping.
        this.rootLayout.setTag(null);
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
            // One bit covers all state here, and requestRebind queues the pass that clears it.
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
            // Nothing is bound, so the pass only resets the flags, and hasPendingBindings then
            // returns false.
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
