/*
 * Connects the business expenses method dialog to its view model. Two clicks are forwarded to the
 * view model, and the floating action button's shown state follows the expanded LiveData. Pending
 * work is kept as bits in mDirtyFlags: 0x1 for an expanded change, 0x2 for a new view model and
 * 0x4 for invalidateAll. Each source sets its bit and requests a rebind, and executeBindings takes
 * and clears all bits at once, doing only the work they call for.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class BusinessExpensesMethodBindingImpl extends BusinessExpensesMethodBinding implements app.listeners.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 9 come from these ids. Slots 0 to 2 (the root, the action button and the floating
     * button) have no entry here and are located by their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logbook_icon, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.divider2, 8);
        sViewsWithIds.put(R.id.businessExpensesItemsList, 9);
    }
    /**
     * -1 sets every bit, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback10;

    public BusinessExpensesMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BusinessExpensesMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the expanded LiveData, observed at index 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new app.listeners.ClickListener(this, 2);
        mCallback10 = new app.listeners.ClickListener(this, 1);
        // Leaves only bit 0x4. The first bind therefore attaches the listeners and, since 0x7
        // includes 0x4, also reads expanded.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case (0) : {
            return onExpandedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        }
        return false;
    }
    private boolean onExpandedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelExpanded, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.viewmodels.SelectBusinessExpensesMethodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 5 is the id setVariable maps to the view model, so property listeners hear of the
        // change.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
// callback impls
    @Override
    public final void onItemClick(int __internalCallbackComponentId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelIsNotNull = false;
        app.viewmodels.SelectBusinessExpensesMethodViewModel viewModel = mViewModel;
        // Id 1 belongs to the action button's listener and calls exit; id 2 belongs to the
        // floating button's and calls scrollDown. With no view model, either click does nothing.
        if ((__internalCallbackComponentId == 1)) {
            viewModelIsNotNull = (viewModel) != (null);
            if (viewModelIsNotNull) {
                viewModel.exit();
            }
        }
        else if((__internalCallbackComponentId == 2)) {
            viewModelIsNotNull = (viewModel) != (null);
            if (viewModelIsNotNull) {
                viewModel.scrollDown();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this bind sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelExpanded = null;
        app.viewmodels.SelectBusinessExpensesMethodViewModel viewModel = mViewModel;
        boolean androidxDataBindingViewDataBindingSafeUnboxViewModelGetExpandedValue1 = false;
        java.lang.Boolean viewModelGetExpandedValue = null;

        // 0x7 matches any bit, so expanded is reread on every bind. For example, setViewModel on
        // an already bound screen leaves only 0x2, so this block reads the new model's LiveData
        // while the listener block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel.expanded
                viewModelExpanded = viewModel != null ? viewModel.getExpanded() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getExpanded().getValue())
                viewModelGetExpandedValue = viewModelExpanded != null ? viewModelExpanded.getValue() : null;

                // Switches observation at local field 0 to the current LiveData, so only the
                // present view model's expanded value drives onExpandedChanged.
                this.updateLiveDataRegistration(0, viewModelExpanded);

                // A null Boolean, whether from a missing model, LiveData or value, becomes false.
                androidxDataBindingViewDataBindingSafeUnboxViewModelGetExpandedValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetExpandedValue);
        }
        // Only bit 0x4 reattaches the listeners. A new view model needs no reattachment because
        // each callback reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback10);
            this.mboundView2.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.ui.extensions.ViewExtensionsKt.setFabShown(this.mboundView2, androidxDataBindingViewDataBindingSafeUnboxViewModelGetExpandedValue1);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing. Any pending 0x1 or 0x2 bit is dropped without loss,
            // because 0x4 alone also passes the 0x7 test.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The cast fails for an object that is not this view model type; null is accepted and
        // clears the model.
        if (5 == variableId) {
            setViewModel((app.viewmodels.SelectBusinessExpensesMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
