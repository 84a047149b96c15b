/*
 * Binds a card to a LicenceUiModel, showing its title and subtitle in two text views and reusing
 * the subtitle as the icon's content description. setViewModel stores the model, sets dirty bit
 * 0x1 and requests a rebind, and executeBindings later reads the model and writes the views. The
 * only state the setter and the binding pass share is the mDirtyFlags bit mask, which both touch
 * only while synchronized on this. The views come from a four-slot array built by mapBindings,
 * with the card root in slot 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardContentBinding extends LicenseItemBinding {

    /**
     * There are no included layouts and no id lookups, so mapBindings finds every bound view
     * through its layout binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final com.google.android.material.card.MaterialCardView mboundView0;

    // 0x1: view model changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public CardContentBinding(DataBindingComponent bindingComponent,
                              View root) {
        // Four slots: index 0 is the card root, 1 is the icon ImageView, and 2 and 3 are the two
        // TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private CardContentBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clearing each tag removes the binding marker by which mapBindings located the view.
        this.titleText2.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The flags start at -1L (all bits set) and invalidateAll replaces them with 0x2, so the
        // first pass binds even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because the invalidate bit alone already selects
            // every branch of executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setViewModel(licence.LicenceUiModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelTitle = null;
        licence.LicenceUiModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, so both text views and the icon
                // description receive null.
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            // The content description is set only when getBuildSdkInt() returns at least 4, while
            // the two texts are set on every dirty pass.
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(viewModelSubtitle);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (3 == variableId) {
            setViewModel((licence.LicenceUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
