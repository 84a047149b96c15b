/*
 * Binds the banner card layout by finding the card, container, image and two text views and
 * handing them to the base binding, which exposes them as fields. The layout has no variables and
 * no observed fields, so the dirty flag only records whether the one initial bind pass is still
 * outstanding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class BannerBinding extends CardItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and slot 0 is left for the root frame,
     * which mapBindings fills without an entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout bannerRoot;
    /**
     * Starts at -1 so that hasPendingBindings reports work even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cvRoot, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.banner_image, 3);
        sViewsWithIds.put(R.id.banner_text, 4);
        sViewsWithIds.put(R.id.banner_text_2, 5);
    }

    public BannerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns 6 slots: the root plus the five ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not index order, so slot 3
        // (the image) comes first and the card from slot 1 comes last.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[2], (CardView) bindings[1]);
        this.bannerRoot = (FrameLayout) bindings[0];
        // Clears the inflation tag on the root once the view has been mapped.
        this.bannerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag and means "rebind everything", and requestRebind schedules
            // the pass that clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so the pass only resets the flags, after which
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
