/*
 * Binds the data-export screen, whose root is a CoordinatorLayout, to the 25 views that
 * LogbookExportBinding exposes. The public constructor maps the view tree into a 26-slot array
 * using the id table below. The private constructor casts each slot to its widget type and passes
 * it on in the parent's argument order, which is not slot order. The layout has no variables and
 * no expressions, so executeBindings only clears the dirty flag and the binding observes nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.DataExportBusinessKmUsageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class DataExportBinding2 extends LogbookExportBinding {

    /**
     * There are no included layouts, so mapBindings only looks views up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Each id's value is its slot in the mapped array. Slot 0 is the root, so the ids use 1 to 25
     * and mapBindings is given 26 slots, one more than the largest.
     */
    @Nullable
    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(R.id.appbar, 1);
        VIEW_INDICES.put(R.id.toolbar, 2);
        VIEW_INDICES.put(R.id.dataExportBusinessKmUsageView, 3);
        VIEW_INDICES.put(R.id.recycler_view_date, 4);
        VIEW_INDICES.put(R.id.date_label, 5);
        VIEW_INDICES.put(R.id.filer_by_label, 6);
        VIEW_INDICES.put(R.id.all_trips_included_label, 7);
        VIEW_INDICES.put(R.id.purpose_tag_container, 8);
        VIEW_INDICES.put(R.id.select_all_purpose, 9);
        VIEW_INDICES.put(R.id.importance_indicator_purpose, 10);
        VIEW_INDICES.put(R.id.trip_purpose_title, 11);
        VIEW_INDICES.put(R.id.purpose_tags, 12);
        VIEW_INDICES.put(R.id.no_purpose_tags_info, 13);
        VIEW_INDICES.put(R.id.no_purpose_tags_info_learn_more, 14);
        VIEW_INDICES.put(R.id.client_tag_container, 15);
        VIEW_INDICES.put(R.id.select_all_client, 16);
        VIEW_INDICES.put(R.id.importance_indicator_client, 17);
        VIEW_INDICES.put(R.id.client_tag_title, 18);
        VIEW_INDICES.put(R.id.client_tags, 19);
        VIEW_INDICES.put(R.id.no_client_tags_info, 20);
        VIEW_INDICES.put(R.id.no_client_tags_info_learn_more, 21);
        VIEW_INDICES.put(R.id.email_label, 22);
        VIEW_INDICES.put(R.id.email_button, 23);
        VIEW_INDICES.put(R.id.email_info, 24);
        VIEW_INDICES.put(R.id.export, 25);
    }

    /**
     * A single dirty bit (value 1) that invalidateAll sets. It starts as -1L, so a newly built
     * binding reports pending bindings.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final CoordinatorLayout rootLayout;

    public DataExportBinding2(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 26, INCLUDES, VIEW_INDICES));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; clearing the flag is what makes
        // hasPendingBindings return false afterwards.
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

    private DataExportBinding2(@NonNull DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Zero local fields, because this layout observes nothing, which matches onFieldChange
        // returning false. Each cast must match the widget type in the layout, or a
        // ClassCastException is thrown here. For example, slot 19 (client_tags) becomes a
        // RecyclerView and slot 17 (importance_indicator_client) a plain View.
        super(bindings, root, 0
                , (TextView) bindingComponents[7]
                , (AppBarLayout) bindingComponents[1]
                , (ConstraintLayout) bindingComponents[15]
                , (TextView) bindingComponents[18]
                , (RecyclerView) bindingComponents[19]
                , (DataExportBusinessKmUsageView) bindingComponents[3]
                , (TextView) bindingComponents[5]
                , (MaterialButton) bindingComponents[23]
                , (TextView) bindingComponents[24]
                , (TextView) bindingComponents[22]
                , (MaterialButton) bindingComponents[25]
                , (TextView) bindingComponents[6]
                , (View) bindingComponents[17]
                , (View) bindingComponents[10]
                , (TextView) bindingComponents[20]
                , (MaterialButton) bindingComponents[21]
                , (TextView) bindingComponents[13]
                , (MaterialButton) bindingComponents[14]
                , (ConstraintLayout) bindingComponents[8]
                , (RecyclerView) bindingComponents[12]
                , (RecyclerView) bindingComponents[4]
                , (MaterialButton) bindingComponents[16]
                , (MaterialButton) bindingComponents[9]
                , (MaterialToolbar) bindingComponents[2]
                , (TextView) bindingComponents[11]
        );
        // Clearing the root's tag removes the layout marker used during mapping. setRootTag then
        // stores this binding on the root so it can be looked up from the view.
        this.rootLayout = (CoordinatorLayout) bindingComponents[0];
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
