/*
 * Binds a clickable section item's property to a row layout. The constructor pulls seven views out
 * of the root into a bindings array and clears their tags, then forces a first bind. setViewModel,
 * or setVariable with id 3, stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the flags under the lock. It then pushes the property's
 * description, its display name and the last-in-section flag into the views. invalidateAll sets
 * bit 0x2, and both bits lead to the same full update because every step is gated by mask 0x3.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import co.miteno.miteno.R;
import app.ui.extensions.ViewExtensionsKt;

public class ClaimItemBinding extends SettingClickableItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The barrier has no expression, so it is found by its id and stored at index 6 of the
        // bindings array; the other views are found through their binding tags.
        sViewsWithIds.put(R.id.barrier, 6);
    }

    /**
     * Bit 0x1 means the view model changed and 0x2 means a full invalidation; the initial -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ClaimItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, covering indices 0 to 6; index 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ClaimItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; the casts must follow the superclass
        // constructor's parameter order, not index order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers used during mapping, so the views' tag slots are
        // free afterwards.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get values even if no view model is ever set.
        invalidateAll();
    }
    @Override
    public void setViewModel(app.section.SectionItem.Item.Clickable viewModel) {
        this.mViewModel = viewModel;
        // Uses the same lock as executeBindings, which reads and clears the flags, so a bit set
        // here is either seen by a running pass or left for the next one.
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        // 3 is the variable id for viewModel, the same id setVariable checks.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and reset together under the lock, so a change made while binding
        // runs sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelPropertyDescription = null;
        app.section.SectionItem.Item.Clickable viewModel = this.mViewModel;
        java.lang.String viewModelPropertyLabel = null;
        app.section.ListItem.Property.Clickable viewModelProperty = null;
        boolean viewModelIsLastInSection = false;

        // With a null view model, or a model whose property is null, the strings stay null and the
        // flag stays false, and those values are still written to the views below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.property
                    viewModelProperty = viewModel.getProperty();
                    // read viewModel.isLastInSection()
                    viewModelIsLastInSection = viewModel.isLastInSection();
                }


                if (viewModelProperty != null) {
                    // read viewModel.property.description
                    viewModelPropertyDescription = viewModelProperty.getDescription();
                    // read viewModel.property.displayName
                    viewModelPropertyLabel = viewModelProperty.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon's content description is set only when the build SDK level is 4 or higher.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                // api target 4

                this.icon.setContentDescription(viewModelPropertyLabel);
            }
            // The title shows the property's description, while the subtitle and the icon's
            // content description use its display name.
            TextViewBindingAdapter.setText(this.titleText, viewModelPropertyDescription);
            ViewExtensionsKt.setVisibleIfNotBlank(this.titleText, viewModelPropertyDescription);
            // topDivider gets two visibility calls in this order: first from isLastInSection, then
            // from whether the description is blank.
            ViewExtensionsKt.setViewVisible(this.topDivider, viewModelIsLastInSection);
            ViewExtensionsKt.setVisibleIfNotBlank(this.topDivider, viewModelPropertyDescription);
            ViewExtensionsKt.setDividerBackground(this.bottomDivider, viewModelIsLastInSection);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelPropertyLabel);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the constructor's 0x2 before the first pass, counts as
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough, because 0x2 alone passes the 0x3 mask that
            // gates every update.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int canonicalDataFieldId) {
        // No observables are registered (field count 0), so no change is ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false, which tells the caller that this layout has no such variable.
        if (3 == variableId) {
            setViewModel((app.section.SectionItem.Item.Clickable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
