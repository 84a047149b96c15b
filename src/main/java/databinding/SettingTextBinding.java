/*
 * Binds a settings layout to two String variables, a plan name and a renews date, and writes each
 * into its TextView. Each setter stores the value, sets one dirty bit, notifies observers and
 * queues a rebind. executeBindings then snapshots and clears the bits under the lock and pushes
 * only the texts whose own bit, or the invalidate-all bit, is set. mapBindings finds the three
 * views by tag alone, since no id table is given.
 */
package databinding;

import android.view.View;

public class SettingTextBinding extends RenewsActiveInfoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS = null;
    // views
    private final android.widget.TextView mboundView1;

    /**
     * Bit 0x1 is planName, 0x2 is renewsDate and 0x4 is invalidate-all. -1L starts with all bits
     * set, so both texts are written on the first pass.
     */
    private long mDirtyFlags = -1L;

    public SettingTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, SPARSE_VIEW_IDS));
    }

    @Override
    public void setRenewsDate(java.lang.String RenewsDate) {
        this.renewsDate = RenewsDate;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPlanName(java.lang.String PlanName) {
        this.planName = PlanName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String planName = this.planName;
        java.lang.String renewsDate = this.renewsDate;
        // 0x6 covers the renewsDate bit and invalidate-all. After only setPlanName (flags 0x1),
        // 0x1 & 0x6 is 0, so renewsText is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.renewsText, renewsDate);
        }
        // 0x5 covers the planName bit and invalidate-all, so after invalidateAll (flags 0x4) both
        // texts are rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, planName);
        }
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private SettingTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.renewsText.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 and 4 match the ids the setters pass to notifyPropertyChanged. A value that is not
        // a String throws ClassCastException.
        if (1 == variableId) {
            setRenewsDate((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setPlanName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
