/*
 * Binds a coordinator-layout screen whose views are located once and stored in
 * ConvertTagsBindingBase: two buttons, three explanation texts, a recycler list, two icons and a
 * warning text. Nothing is bound from a model. invalidateAll() marks a pending pass, and
 * executeBindings() only clears that mark without writing to any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;

public class ConvertTagsBinding2 extends ConvertTagsBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mRootView;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        // Ids map to slots 1 to 9, and the coordinator root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.ic_convert_tag, 2);
        sViewsWithIds.put(R.id.convert_to_purpose_client_explanation_1, 3);
        sViewsWithIds.put(R.id.convert_to_purpose_client_explanation_2, 4);
        sViewsWithIds.put(R.id.convert_to_purpose_client_explanation_3, 5);
        sViewsWithIds.put(R.id.general_tags, 6);
        sViewsWithIds.put(R.id.ic_warning, 7);
        sViewsWithIds.put(R.id.warning_message, 8);
        sViewsWithIds.put(R.id.convert_tags_button, 9);
    }
    
    public ConvertTagsBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        // The size 10 is the root plus the nine mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, ConvertTagsBinding2.sViewsWithIds));
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings(), which here only resets the flags.
        this.requestRebind();
    }
    
    private ConvertTagsBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The argument order differs from the slot order: the convert button comes from slot 9,
        // the list from slot 6 and the first icon from slot 2. Adding a view therefore needs both
        // an id entry and a matching cast position.
        super(dataBindingComponent, view, 0, (MaterialButton)array[1], (MaterialButton)array[9], (TextView)array[3], (TextView)array[4], (TextView)array[5], (RecyclerView)array[6], (ImageView)array[2], (ImageView)array[7], (TextView)array[8]);
        this.mDirtyFlags = -1L;
        (this.mRootView = (CoordinatorLayout)array[0]).setTag(null);
        this.setRootTag(view);
        // This leaves the flags at 1; executeBindings() will only clear them.
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because no fields are observed.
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
