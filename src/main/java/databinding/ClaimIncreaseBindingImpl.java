/*
 * Binds a card layout holding an animation view and two ticker views, passing the four mapped
 * views up to TotalClaimPopupBinding. No variables or observed fields exist, so binding reduces to
 * keeping the single dirty flag that hasPendingBindings reports.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class ClaimIncreaseBindingImpl extends TotalClaimPopupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids take slots 1 to 3; slot 0 is the card root, found by its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.claimIncreaseAnimation, 1);
        sViewsWithIds.put(R.id.tickerView, 2);
        sViewsWithIds.put(R.id.difference, 3);
    }
    /**
     * -1 marks everything pending until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ClaimIncreaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClaimIncreaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (the difference id) is passed before slot 2 (the tickerView id), so the
        // superclass's parameter order decides which field each ticker lands in.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.robinhood.ticker.TickerView) bindings[3]
            , (com.robinhood.ticker.TickerView) bindings[2]
            );
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
@Override
    protected void executeBindings() {
        // Nothing is written to any view; clearing the flag only ends the pending state that
        // invalidateAll began.
        synchronized(this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
