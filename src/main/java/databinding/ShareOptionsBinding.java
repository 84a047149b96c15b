/*
 * Binds the roadside-assistance call step's layout, which has no data variables, to its thirteen
 * views. The static table gives each view id a slot in the array that mapBindings fills, and the
 * private constructor passes slots 1 to 13 to the parent in a fixed order. mDirtyFlags only
 * records whether a pass is owed: invalidateAll sets it to 1 and executeBindings sets it back to
 * 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import co.miteno.miteno.R;

/**
 * Binding of fragment_roadside_assistance_call, the roadside-assistance call step with its two
 * confirmations. Nothing is bound to data.
 */
public class ShareOptionsBinding extends CheckableCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root. Each number here must match the cast at the same index in the
        // private constructor below, since a mismatch hands the parent a view of the wrong type.
        sViewsWithIds.put(R.id.confirm_button, 1);
        sViewsWithIds.put(R.id.first_check_box, 2);
        sViewsWithIds.put(R.id.second_check_box, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.first_label, 7);
        sViewsWithIds.put(R.id.second_label, 8);
        sViewsWithIds.put(R.id.value_text, 9);
        sViewsWithIds.put(R.id.detail_text, 10);
        sViewsWithIds.put(R.id.footer_text, 11);
        sViewsWithIds.put(R.id.card_view, 12);
        sViewsWithIds.put(R.id.image_view, 13);
    }

    private final ConstraintLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll() narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ShareOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root plus the thirteen views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ShareOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing here is observed. The views that follow are passed in
        // slot order 1 to 13.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (CardView) bindings[12]
            , (ImageView) bindings[13]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so it can later be found from that view.
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings is true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value means a pass is owed, and 1 is the only flag this binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock used by invalidateAll and executeBindings, so the answer
            // reflects the latest write.
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever calls for a rebind.
        return false;
    }

    /**
     * Nothing is bound to data, so a pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Done under the lock so that an invalidateAll on another thread is not lost between
            // passes.
            mDirtyFlags = 0;
        }
    }
}
