/*
 * Binds a business-expenses item UI model to a card layout. Four views are found through binding
 * tags and have their tags cleared, while the barrier and the open-description button are found by
 * id. setViewModel, or setVariable with id 3, sets dirty bit 0x1 and requests a rebind.
 * executeBindings reads the item's display name and info and the model's active flag, then updates
 * the icon, title, amount and date views. invalidateAll's bit 0x2 also passes the 0x3 mask, so
 * either bit runs the same full update.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import co.miteno.miteno.R;
import app.ui.extensions.ViewExtensionsKt;

public class OpenDescriptionCardBinding extends BusinessExpensesItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The barrier and button have no expressions, so they are found by id at slots 5 and 6;
        // slot 0 is the MaterialCardView root.
        sViewsWithIds.put(R.id.barrier, 5);
        sViewsWithIds.put(R.id.openDescriptionBtn, 6);
    }

    /**
     * Bit 0x1 means the view model changed and 0x2 means a full invalidation; the constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    private long dirtyFlags = -1;
    private final com.google.android.material.card.MaterialCardView cardView;

    public OpenDescriptionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array size, covering slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OpenDescriptionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, which differs from slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding markers from the tagged views after they have been mapped.
        this.icon.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setViewModel(expensemodel.BusinessExpensesItemUiModel viewModel) {
        this.mViewModel = viewModel;
        // Shares the lock with executeBindings so that setting this bit cannot interleave with the
        // read-and-clear there.
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        // 3 is the variable id for viewModel, matching the check in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change during the pass triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        expensemodel.BusinessExpensesItemUiModel viewModel = this.mViewModel;
        java.lang.String viewModelBusinessExpensesItemDisplayName = null;
        app.expenses.BusinessExpensesItem viewModelBusinessExpensesItem = null;
        java.lang.String viewModelBusinessExpensesItemInfo = null;
        boolean viewModelIsActive = false;

        // A null model or a null item leaves both strings null and the active flag false, and
        // those values are still applied below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.businessExpensesItem
                    viewModelBusinessExpensesItem = viewModel.getBusinessExpensesItem();
                    // read viewModel.active
                    viewModelIsActive = viewModel.getActive();
                }


                if (viewModelBusinessExpensesItem != null) {
                    // read viewModel.businessExpensesItem.displayName
                    viewModelBusinessExpensesItemDisplayName = viewModelBusinessExpensesItem.getDisplayName();
                    // read viewModel.businessExpensesItem.info
                    viewModelBusinessExpensesItemInfo = viewModelBusinessExpensesItem.getInfo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is set only on build SDK level 4 or higher.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                // api target 4

                this.icon.setContentDescription(viewModelBusinessExpensesItemDisplayName);
            }
            // titleText only has its visibility set here, from the active flag; no text is bound
            // to it.
            ViewExtensionsKt.setViewVisible(this.titleText, viewModelIsActive);
            TextViewBindingAdapter.setText(this.amountText, viewModelBusinessExpensesItemInfo);
            // The display name goes to dateText as well as to the icon's content description, and
            // the info string goes to amountText.
            TextViewBindingAdapter.setText(this.dateText, viewModelBusinessExpensesItemDisplayName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone satisfies the 0x3 mask, so the next pass updates every bound view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int canonicalDataFieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((expensemodel.BusinessExpensesItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
