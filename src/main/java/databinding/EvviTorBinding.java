/*
 * Binds a confirmation dialog to an EvviTorViewModel. The two buttons and the checkbox are wired
 * to listener objects that call back into this binding with a source id, and the callbacks route
 * that id to a model method. The dirty flags use two bits. Bit 0 comes from setModel() and causes
 * no view work. Bit 1 comes from invalidateAll() and makes executeBindings() attach the three
 * listeners. The model may be null at any time; each callback checks it first and does nothing
 * when it is absent.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.listeners.CheckedChangeListener;
import app.listeners.ClickListener;
import app.trip.split.EvviTorViewModel;
import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Two buttons and a checkbox forward to the EvviTorViewModel. The model is read when an event
 * fires and is never copied into views.
 */
public class EvviTorBinding extends DialogConfirmEvviTorBinding implements ClickListener.ClickCallback, CheckedChangeListener.CheckedCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootView;
    /**
     * Click listener with source id 3, attached to secondButton and routed to onSplitClicked().
     */
    private final View.OnClickListener mCallbackOnClick3;
    /**
     * Checked-change listener with source id 1, attached to the checkbox.
     */
    private final CompoundButton.OnCheckedChangeListener mCallbackOnCheck;
    private long mDirtyFlags;
    /**
     * Click listener with source id 2, attached to firstButton and routed to exit().
     */
    private final View.OnClickListener mCallbackOnClick2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only static views are mapped here, at slots 4 to 7. Slots 1 to 3, the checkbox and the
        // two buttons that receive listeners, are found through their layout tags.
        sViewsWithIds.put(R.id.evviTorIcon, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    
    public EvviTorBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The size 8 covers the root, the three interactive views and the four mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, EvviTorBinding.sViewsWithIds));
    }
    
    /**
     * Only bit 0 is set here, and executeBindings() never acts on it. A new model needs no rebinding because the
     * callbacks read this.model at event time.
     */
    @Override
    public void setModel(final EvviTorViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 5 is the same property id that setVariable() matches for the model.
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }
    
    @Override
    public final void onItemClick(final int sourceId, final View view) {
        // The source ids match those given to the ClickListener constructors: 3 belongs to
        // secondButton and 2 to firstButton. Any other id falls through with no effect.
        switch (sourceId) {
            case 3: {
                final EvviTorViewModel model = this.model;
                int modelPresent;
                // A null model makes the click a no-op, and the flag simply holds the result of
                // that null check.
                if (model == null) {
                    modelPresent = 0;
                }
                else {
                    modelPresent = 1;
                }
                if (modelPresent != 0) {
                    model.onSplitClicked();
                    break;
                }
                break;
            }
            case 2: {
                final EvviTorViewModel currentModel = this.model;
                boolean hasModel;
                if (currentModel == null) {
                    hasModel = false;
                }
                else {
                    hasModel = true;
                }
                if (hasModel) {
                    currentModel.exit();
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public final void onItemChecked(final int sourceId, final CompoundButton compoundButton, final boolean checked) {
        // Only one checked listener exists, with id 1, so sourceId is not inspected.
        final EvviTorViewModel model = this.model;
        int modelPresent;
        if (model != null) {
            modelPresent = 1;
        }
        else {
            modelPresent = 0;
        }
        if (modelPresent != 0) {
            // Forwards the new state, for example true when the box becomes ticked.
            model.onDoNotAskAgainChanged(checked);
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Listeners are attached only when bit 1 is set, which invalidateAll() does; a model change alone does
        // not reattach them.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.firstButton.setOnClickListener(this.mCallbackOnClick2);
            // The null argument means no attribute-change listener is installed, only the
            // checked-change one.
            CompoundButtonBindingAdapter.setListeners(this.splitCheckBox, this.mCallbackOnCheck, null);
            this.secondButton.setOnClickListener(this.mCallbackOnClick3);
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
            // This overwrites instead of ORing, so a pending bit 0 is dropped. That is harmless
            // because bit 0 drives nothing in executeBindings().
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    private EvviTorBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot 1 is the checkbox, slots 2 and 3 are the first and second buttons, and slots 4 to 7
        // are the mapped views. The 0 is the observed-field count.
        super(dataBindingComponent, view, 0, (MaterialButton)array[2], (View)array[7], (MaterialCheckBox)array[1], (TextView)array[6], (MaterialButton)array[3], (ImageView)array[4], (TextView)array[5]);
        // Every bit starts set until invalidateAll() narrows the flags to 2.
        this.mDirtyFlags = -1L;
        this.firstButton.setTag(null);
        this.splitCheckBox.setTag(null);
        (this.mRootView = (ConstraintLayout)array[0]).setTag(null);
        this.secondButton.setTag(null);
        this.setRootTag(view);
        // These are created before invalidateAll(), so any bind pass that attaches them finds them set.
        this.mCallbackOnClick3 = new ClickListener(this, 3);
        this.mCallbackOnCheck = new CheckedChangeListener(this, 1);
        this.mCallbackOnClick2 = new ClickListener(this, 2);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because the model is a plain variable rather than an observed field.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (5 == variableId) {
            setModel((EvviTorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
