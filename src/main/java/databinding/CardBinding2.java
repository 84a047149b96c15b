/*
 * Binds a card layout's title and description TextViews to a
 * TitleDescriptionNavigationItemUiModel. Setting the view model marks a dirty bit and requests a
 * rebind; executeBindings then reads and clears the pending bits under the lock and copies the
 * model's title and description into the views. When no model is set, both views get null text.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.google.android.material.card.MaterialCardView;

import settings.navigation.TitleDescriptionNavigationItemUiModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardBinding2 extends TitleDescriptionNavigationItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views without binding expressions get fixed slots 3 and 4; the card, title and description
     * take slots 0 to 2 from their layout tags.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.arrow, 3);
        viewIds.put(R.id.barrier, 4);
    }
    private final MaterialCardView cardView;

    /**
     * Starts with all bits set so hasPendingBindings is true before the first bind; bit 0x1 means
     * the view model changed, 0x2 means everything is invalidated.
     */
    private long mDirtyFlags = -1L;

    public CardBinding2(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of view slots, covering indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private CardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (Barrier) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags the layout used to locate these views, so they no longer carry binding
        // markers.
        this.description.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(TitleDescriptionNavigationItemUiModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable recognises for the view model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelTitle = null;
        TitleDescriptionNavigationItemUiModel viewModel = mViewModel;

        // Mask 0x3 covers both a new view model and a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    viewModelDescription = viewModel.getDescription();
                }

                TextViewBindingAdapter.setText(this.description, viewModelDescription);
                TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the invalidate-all bit, which is enough for executeBindings to rebind both
            // texts.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is rejected with false so the caller knows the variable doesn't belong to
        // this layout.
        if (3 == variableId) {
            setViewModel((TitleDescriptionNavigationItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
