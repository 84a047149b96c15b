/*
 * Binds seven variables of a trip card, five strings and two Booleans, onto views held by
 * AbstractTripDetailsBinding plus a private ProgressBar. Each setter stores its value in a field,
 * ORs in its own dirty bit from 0x1 to 0x40, and schedules a rebind; invalidateAll sets 0x80.
 * executeBindings snapshots the fields and updates only the views whose bit, or 0x80, is set.
 * Setters do not all write the field named like them, so the routes below follow the field
 * actually written.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import app.ui.extensions.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripProgressBinding extends AbstractTripDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen ids map straight to slots 9 to 23; slots 1 to 8 come from views marked for binding,
     * and slot 0 is the root card.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.constraintLayout1, 11);
        sViewsWithIds.put(R.id.tripClouds, 12);
        sViewsWithIds.put(R.id.imgMountains, 13);
        sViewsWithIds.put(R.id.vFeedbackContainer, 14);
        sViewsWithIds.put(R.id.imgTripCar, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.progressAndIcon, 17);
        sViewsWithIds.put(R.id.textView13, 18);
        sViewsWithIds.put(R.id.infoContainer, 19);
        sViewsWithIds.put(R.id.image_business, 20);
        sViewsWithIds.put(R.id.tvTimeLabel, 21);
        sViewsWithIds.put(R.id.vSeparator, 22);
        sViewsWithIds.put(R.id.tvDistanceLabel, 23);
    }
    // views
    private final android.widget.ProgressBar progressBar;

    public TripProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty-four slots cover the root, eight bound views and fifteen id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private TripProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[22]
            );
        // Slot 3, the ProgressBar, is not passed to the parent and lives only in this class.
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        // Clears the marker tags on the nine bound views, the root card included.
        this.progressBar.setTag(null);
        this.actionLayout.setTag(null);
        this.actionIcon.setTag(null);
        this.dateLabel.setTag(null);
        this.taggedLabel.setTag(null);
        this.exportedLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 appears in every mask in executeBindings. So although this assignment drops
                // pending setter bits, the next pass still rewrites every bound view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes the subtitle field under bit 0x10, so the value ends up in exportedLabel, and
     * notifies id 2.
     */
    @Override
    public void setTitle(String Title) {
        this.subtitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Writes the tagged field under bit 0x2. That bit drives progressBar, actionIcon, and whether
     * actionLayout is clickable and focusable.
     */
    @Override
    public void setExported(Boolean Exported) {
        this.tagged = Exported;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Writes the exported field under bit 0x40, which drives only actionLayout's visibility.
     */
    @Override
    public void setTagged(Boolean Tagged) {
        this.exported = Tagged;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Writes the title field under bit 0x20, so the value ends up in taggedLabel.
     */
    @Override
    public void setSubtitle(String Subtitle) {
        this.title = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the next pass write the value to dateLabel.
     */
    @Override
    public void setDate(String Date) {
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x8 makes the next pass write the value to secondaryLabel.
     */
    @Override
    public void setAmount(String Amount) {
        this.amount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x1 makes the next pass write the value to subtitleLabel.
     */
    @Override
    public void setNote(String Note) {
        this.note = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setter called mid-pass set a new
            // bit and get its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so all views in one pass see the same values.
        String note = this.note;
        Boolean tagged = this.tagged;
        String date = this.date;
        String amount = this.amount;
        String subtitle = this.subtitle;
        String title = this.title;
        Boolean exported = this.exported;
        // Each block tests its own bit plus 0x80. After setDate alone dirtyFlags is 0x4, so only
        // the 0x84 block runs; after invalidateAll (0x80), all seven blocks run.
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleLabel, note);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // a null value unboxes to false, so the inverse is then true
            boolean tagged2 = ViewDataBinding.safeUnbox(tagged);
            // tagged1 is always the opposite of tagged2. progressBar gets tagged2, while
            // actionIcon and actionLayout's clickable and focusable states get tagged1.
            boolean tagged1 = ViewDataBinding.safeUnbox(!tagged2);

            ViewExtensionsKt.setViewVisible(this.progressBar, tagged2);
            this.actionLayout.setClickable(tagged1);
            this.actionLayout.setFocusable(tagged1);
            ViewExtensionsKt.setViewVisible(this.actionIcon, tagged1);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Mask 0xc0 pairs bit 0x40 with the full-invalidation bit, so actionLayout's
            // visibility comes from a different variable than its clickability above. A null value
            // becomes false here.
            boolean exported1 = ViewDataBinding.safeUnbox(exported);
            ViewExtensionsKt.setViewVisible(this.actionLayout, exported1);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.dateLabel, date);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.taggedLabel, title);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.exportedLabel, subtitle);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryLabel, amount);
        }
    }
    // dirty flag

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): exported
        flag 2 (0x4L): date
        flag 3 (0x8L): amount
        flag 4 (0x10L): title
        flag 5 (0x20L): subtitle
        flag 6 (0x40L): tagged
        flag 7 (0x80L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 2, 6, 7, 9, 10, 11 and 12 route to setTitle, setExported, setTagged, setSubtitle,
        // setDate, setAmount and setNote, each matching the id that setter notifies. Any other id
        // returns false, and a value of the wrong type fails at the cast.
        if (2 == variableId) {
            setTitle((String) variable);
        }
        else if (6 == variableId) {
            setExported((Boolean) variable);
        }
        else if (7 == variableId) {
            setTagged((Boolean) variable);
        }
        else if (9 == variableId) {
            setSubtitle((String) variable);
        }
        else if (10 == variableId) {
            setDate((String) variable);
        }
        else if (11 == variableId) {
            setAmount((String) variable);
        }
        else if (12 == variableId) {
            setNote((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
