/*
 * Concrete binding for a tag result row with an icon, a text and a chip, and no variables.
 * mapBindings fills a four-slot array from the id map. Slot 0 is kept here as the root
 * ConstraintLayout, and slots 3, 2 and 1 go to ChipItemBinding in icon, text, chip order. Dirty
 * tracking mirrors the other variable-free bindings, with executeBindings only clearing the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.google.android.material.chip.Chip;

public class TagResultItemBinding extends ChipItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots are numbered by id: tag is 1, result_text 2 and result_icon 3, which is why the
        // constructor passes them in reverse.
        viewIdMap.put(R.id.tag, 1);
        viewIdMap.put(R.id.result_text, 2);
        viewIdMap.put(R.id.result_icon, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits stay set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TagResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private TagResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (Chip) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After construction the flag only ever holds 0 or 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps hasPendingBindings consistent; there is no view to
            // update.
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
