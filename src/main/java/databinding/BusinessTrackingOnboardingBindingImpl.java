/*
 * Binds the onboarding dialog's action button so that a tap dismisses the current
 * ActionCardViewModel. The constructor resolves the view array from the inflated root, builds one
 * ClickListener around this object and calls invalidateAll. The next executeBindings then sees the
 * full-invalidate bit and installs that listener on actionButton. setViewModel only records the
 * model, and the click handler reads mViewModel at tap time, so a model set later takes effect
 * without rebinding the listener. Every read and write of mDirtyFlags happens under
 * synchronized(this).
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
import androidx.viewpager2.widget.ViewPager2;

import app.listeners.ClickListener;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import logbook.tracking.ActionCardViewModel;

/**
 * Wires actionButton clicks to the view model's dismiss. Dirty bits: 0x1 means the view
 * model was replaced and 0x2 means a full invalidate.
 */
public class BusinessTrackingOnboardingBindingImpl extends BusinessTrackingOnboardingBinding2 implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Built once in the constructor and reused, so each full rebind sets the same listener instead
     * of a new one.
     */
    private final View.OnClickListener mCallback2;

    static {
        // Each view id maps to its slot in the array that mapBindings returns. Slot 0 (root) and
        // slot 1 (actionButton) are not listed; they are the views whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.logbook_icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until
     * invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public BusinessTrackingOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BusinessTrackingOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
                , (ImageView) bindings[2]
                , (ViewPager2) bindings[4]
                , (TabLayout) bindings[5]
                , (TextView) bindings[3]
        );
        this.actionButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Links the root view to this binding so the library can find the binding from the view.
        setRootTag(root);
        // 1 is the callback id, which comes back as sourceId in onItemClick. There is only one
        // callback, so sourceId is not checked.
        mCallback2 = new ClickListener(this, 1);
        // Runs last so the scheduled full pass sees every field assigned, including mCallback2.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since a full pass covers every narrower bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // dirties this binding.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ActionCardViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            // executeBindings acts only on 0x2, so a model swap does not reapply the listener. The
            // handler reads the field directly instead.
            mDirtyFlags |= 0x1L;
        }
        // 5 is the same id that setVariable routes to setViewModel, so observers of that property
        // are told it changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // Copied once so the null check and dismiss use the same reference. With no model set, a
        // tap does nothing.
        ActionCardViewModel vm = mViewModel;
        boolean viewModelNotNull = (vm != null);
        if (viewModelNotNull) {
            vm.dismiss();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during this pass sets a fresh bit and stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: after construction dirtyFlags is 0x2, so the listener is set. After a later
            // setViewModel it is 0x1, and this step is skipped.
            this.actionButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false to say this layout has no such variable. A value of another
        // type throws ClassCastException.
        if (5 == variableId) {
            setViewModel((ActionCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
