/*
 * Binds a dialog layout held in a scroll-view root. A title icon, a confirm button, a title text
 * and a spinner input are found once and handed to ButtonSpinnerBinding. No variables or
 * expressions exist, so the dirty flags only signal that a pass is pending, and executeBindings()
 * clears them without touching any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class InputDialogBinding2 extends ButtonSpinnerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView mRootView;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The mapped views take slots 1 to 4, and the scroll root is slot 0.
        sViewsWithIds.put(R.id.title_icon, 1);
        sViewsWithIds.put(R.id.button_yes, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.input, 4);
    }
    
    public InputDialogBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        // The size 5 is the root plus the four ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, InputDialogBinding2.sViewsWithIds));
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
        this.requestRebind();
    }
    
    private InputDialogBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Each cast follows the slot numbers: the button at 2, the spinner at 4, the title at 3
        // and the icon at 1. They are passed in the order the superclass takes them.
        super(dataBindingComponent, view, 0, (Button)array[2], (Spinner)array[4], (TextView)array[3], (ImageView)array[1]);
        this.mDirtyFlags = -1L;
        (this.mRootView = (ScrollView)array[0]).setTag(null);
        this.setRootTag(view);
        // This leaves the flags at 1, so hasPendingBindings() reports a pending pass until executeBindings() runs.
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because nothing is observed.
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
