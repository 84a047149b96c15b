/*
 * Maps nineteen ids of a trip summary layout to slots 1 to 19 and passes them to
 * TripDetailsBinding. The ids cover the start and end locations and times, the line between them,
 * the vehicle name, and the distance and duration values with their units. The root
 * ConstraintLayout is held privately in slot 0. The layout has no variables or observed fields, so
 * nothing is written to these views here; binding only clears a pending flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class TripSummaryBindingImpl extends TripDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots follow the order in which ids are put here, not the superclass's parameter order.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_location_container, 1);
        sViewsWithIds.put(R.id.start_location_value, 2);
        sViewsWithIds.put(R.id.guideline_vertical_center, 3);
        sViewsWithIds.put(R.id.end_location_container, 4);
        sViewsWithIds.put(R.id.end_location_value, 5);
        sViewsWithIds.put(R.id.start_location_circle, 6);
        sViewsWithIds.put(R.id.trip_line, 7);
        sViewsWithIds.put(R.id.start_time, 8);
        sViewsWithIds.put(R.id.end_time, 9);
        sViewsWithIds.put(R.id.end_location_circle, 10);
        sViewsWithIds.put(R.id.footer_data, 11);
        sViewsWithIds.put(R.id.ic_car, 12);
        sViewsWithIds.put(R.id.vehicle_name, 13);
        sViewsWithIds.put(R.id.distance_value, 14);
        sViewsWithIds.put(R.id.distance_unit, 15);
        sViewsWithIds.put(R.id.duration_first_value, 16);
        sViewsWithIds.put(R.id.duration_first_unit, 17);
        sViewsWithIds.put(R.id.duration_second_value, 18);
        sViewsWithIds.put(R.id.duration_second_unit, 19);
    }
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TripSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the root at 0 plus the nineteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TripSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, the
        // distance unit (slot 15) comes before its value (14), the duration pairs follow as 17,
        // 16, 19 and 18 (unit before value each time), and the vehicle name (13) comes last. Many
        // arguments share TextView, ImageView or ConstraintLayout, so a wrong slot still compiles
        // and shows up only as data in the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (co.miteno.miteno.widgets.LocationTagView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (co.miteno.miteno.widgets.LocationTagView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag mapBindings read to place the root at slot 0 is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every notification is declined.
        return false;
    }
@Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag changes; no view is touched.
            mDirtyFlags = 0;
        }
    }
@Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the single flag value used; requestRebind then schedules the executeBindings
            // that clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
