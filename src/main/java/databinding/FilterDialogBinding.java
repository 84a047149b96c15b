/*
 * Concrete binding for a filter dialog layout with fourteen child views and no variables.
 * mapBindings fills a fifteen-slot array from the static id map, with slot 0 as the root
 * ConstraintLayout. The private constructor casts slots 1 to 14 to checkboxes, buttons, a divider
 * view, a NestedScrollView, texts, a RecyclerView and a guideline, then passes them to
 * OptionsScreenBinding. The dirty flag follows the same cycle as the other variable-free bindings:
 * all bits set at first, 1 after invalidateAll, 0 after executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FilterDialogBinding extends OptionsScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slots are assigned by id, not by the parent constructor's parameter order, so the
        // constructor below reorders them. For example, business_trips_checkbox is slot 6 but is
        // the first view argument.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(co.miteno.miteno.R.id.button_cancel, 1);
        viewIdMap.put(co.miteno.miteno.R.id.button_apply, 2);
        viewIdMap.put(co.miteno.miteno.R.id.main_content, 3);
        viewIdMap.put(co.miteno.miteno.R.id.reset, 4);
        viewIdMap.put(co.miteno.miteno.R.id.select_deselect_all_button, 5);
        viewIdMap.put(co.miteno.miteno.R.id.business_trips_checkbox, 6);
        viewIdMap.put(co.miteno.miteno.R.id.fill_ups_checkbox, 7);
        viewIdMap.put(co.miteno.miteno.R.id.hide_short_trips_checkbox, 8);
        viewIdMap.put(co.miteno.miteno.R.id.personal_trips_checkbox, 9);
        viewIdMap.put(co.miteno.miteno.R.id.vehicle_label, 10);
        viewIdMap.put(co.miteno.miteno.R.id.title, 11);
        viewIdMap.put(co.miteno.miteno.R.id.divider_type_filers, 12);
        viewIdMap.put(co.miteno.miteno.R.id.vehicles_checkboxes, 13);
        viewIdMap.put(co.miteno.miteno.R.id.vertical_guideline, 14);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work from the moment it is
     * created.
     */
    private long mDirtyFlags = -1L;

    public FilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus fourteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }
    private FilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Argument order must follow OptionsScreenBinding's constructor. A slot cast to the wrong
        // widget type throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[6]
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (View) bindings[12]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[8]
            , (NestedScrollView) bindings[3]
            , (CheckBox) bindings[9]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[13]
            , (Guideline) bindings[14]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag then associates the root view with
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // This lock pairs with the ones in hasPendingBindings and executeBindings, so the flag is
        // always read and written under the same monitor. requestRebind is called after the lock
        // is released.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since 0 local fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
