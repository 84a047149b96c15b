/*
 * Binds a dialog layout made of an icon, a title, a text input and a confirm button, and writes
 * the inputValue string into the text input. setInputValue, or setVariable with id 5, stores the
 * value, sets dirty bit 1 and asks for a rebind. executeBindings later reads the value and sets
 * the input's text when bit 1 or the full-invalidate bit 2 is set. Flags are read and cleared
 * under the instance lock, so a change that arrives during a pass stays set for the next one.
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

public class ConfirmDialogBinding extends InputFieldBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ScrollView scrollRoot;
    private long mDirtyFlags = -1;

    static {
        // There is no entry for slot 1: the text input is found by its binding tag rather than by
        // an id, because it carries an expression.
        sViewsWithIds.put(R.id.title_icon, 2);
        sViewsWithIds.put(R.id.button_yes, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[3], (TextInputEditText) bindings[1], (TextView) bindings[4], (ImageView) bindings[2]);
        // Clears the expression tag on the text input once it has been mapped.
        this.editText.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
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
            // Bit 2 stands for a full invalidation and is kept apart from bit 1, so the mask of 3
            // in executeBindings catches either one.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setInputValue(String inputValue) {
        // The field is written before the flag, so the next pass reads the newest value.
        this.mInputValue = inputValue;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells property observers that id 5 changed, and then requestRebind schedules the pass
        // that applies it.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String inputValue = this.mInputValue;
        // Mask 3 combines bit 1 (value set) and bit 2 (invalidateAll). After construction the
        // flags are 2, so the first pass writes the current value, which is null if setInputValue
        // was never called.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.editText, inputValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout has no such variable, and a
        // value for id 5 that is not a String throws ClassCastException.
        if (5 == variableId) {
            setInputValue((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
