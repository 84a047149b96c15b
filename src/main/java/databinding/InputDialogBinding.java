/*
 * Binds one String variable, text, to the inputField of a dialog layout whose root is a
 * ScrollView. setText(), or setVariable() with id 5, stores the value and sets bit 1.
 * invalidateAll() sets bit 2. executeBindings() copies the flags, clears them and writes the text
 * when either bit is set. The constructor ends with invalidateAll(), so the field is filled on the
 * first pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class InputDialogBinding extends TextInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private final ScrollView scrollView;
    /**
     * Starts with all bits set, which keeps hasPendingBindings() true until the constructor's
     * invalidateAll() sets the flags to 2.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three ids fill slots 2 to 4. Slot 0 is the ScrollView root and slot 1 is
        // inputField.
        sViewsWithIds.put(R.id.title_icon, 2);
        sViewsWithIds.put(R.id.button_yes, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    public InputDialogBinding(DataBindingComponent bindingComponent, View view) {
        // The 5 is the number of slots: the root, inputField and the three ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setText(String text) {
        // The value is assigned before the flag is set, so a pass that sees bit 1 reads the new
        // text.
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Id 5 is the same id that setVariable() maps to setText().
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a setText() made after the copy keeps bit
            // 1 set for a later pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        if ((dirty & 3) != 0) {
            // Example: right after construction, dirty is 2 and 2 & 3 = 2, so the current text is
            // written, or null if setText() was never called.
            TextViewBindingAdapter.setText(this.inputField, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Replaces the flags with bit 2 alone, which the mask 3 in executeBindings() includes.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    private InputDialogBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The casts and their order must match the TextInputBinding constructor's parameters. The
        // 0 means no observable fields are watched.
        super(bindingComponent, view, 0, (Button) views[3], (TextInputEditText) views[1], (TextView) views[4], (ImageView) views[2]);
        this.inputField.setTag(null);
        this.scrollView = (ScrollView) views[0];
        this.scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setText((String) variable);
        }
        else {
            // Ids other than 5 are rejected with false.
            variableSet = false;
        }
        return variableSet;
    }
}
