/*
 * Binds one String variable, text, to titleText. setText(), or setVariable() with id 8, stores the
 * value and sets bit 1. invalidateAll() sets bit 2. executeBindings() writes the stored text
 * whenever either bit is set. The constructor resolves three views into slots 0 to 2 and ends with
 * invalidateAll(), so the first pass writes the initial value even if setText() was never called.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardTextBinding extends CardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings() is true until the constructor's
     * invalidateAll() replaces the flags with 2.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // clRoot takes slot 2. The card root and titleText fill slots 0 and 1.
        sViewsWithIds.put(R.id.clRoot, 2);
    }

    public CardTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setText(String text) {
        // The value is stored before the flag is set, so any pass that sees bit 1 also reads the
        // new text.
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Uses the same id, 8, that setVariable() accepts for this variable.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setText() that lands after the
            // copy leaves bit 1 set for the next pass and is not lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        if ((dirty & 3) != 0) {
            // Example: setText("A") gives dirty = 1, and 1 & 3 is non-zero, so "A" is written. A
            // null text is passed through unchanged.
            TextViewBindingAdapter.setText(this.titleText, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Bit 2 alone is enough for executeBindings() to write the current text.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    private CardTextBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (ConstraintLayout) views[2], (CardView) views[0], (TextView) views[1]);
        // Only the card and titleText have their tags cleared here. clRoot was found by id through
        // sViewsWithIds, so its tag is left alone.
        this.card.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setText((String) variable);
        }
        else {
            // Any id other than 8 returns false, which tells the caller the variable does not
            // belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
