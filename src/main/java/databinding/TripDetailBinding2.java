/*
 * Declares the views of the trip card layout, found by walking the inflated root once. mapBindings
 * fills a 35-slot array using the slot numbers in sViewsWithIds, and the private constructor casts
 * each slot into the matching TripDetailBinding field. Slot 0 is the root ConstraintLayout. A
 * dirty-flag word, read and written under synchronized(this), records whether a binding pass is
 * pending. invalidateAll sets it and schedules a pass, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import co.miteno.miteno.R;
import co.miteno.miteno.utils.view.ChartView;
import co.miteno.miteno.widgets.LocationTagView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of item_trip, a trip card of the trips list. Nothing is bound to data; the view holder
 * fills the views.
 */
public class TripDetailBinding2 extends TripDetailBinding {
    /**
     * Null, so mapBindings is given no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are slots in the bindings array, e.g. R.id.chart_view goes to
     * slot 34.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Numbering starts at 1 because slot 0 holds the root view, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.distance_text, 4);
        sViewsWithIds.put(R.id.time_text, 5);
        sViewsWithIds.put(R.id.label_text, 6);
        sViewsWithIds.put(R.id.value_text, 7);
        sViewsWithIds.put(R.id.caption_text, 8);
        sViewsWithIds.put(R.id.footer_text, 9);
        sViewsWithIds.put(R.id.close_button, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.first_animation, 12);
        sViewsWithIds.put(R.id.second_animation, 13);
        sViewsWithIds.put(R.id.first_icon, 14);
        sViewsWithIds.put(R.id.second_icon, 15);
        sViewsWithIds.put(R.id.third_icon, 16);
        sViewsWithIds.put(R.id.fourth_icon, 17);
        sViewsWithIds.put(R.id.fifth_icon, 18);
        sViewsWithIds.put(R.id.sixth_icon, 19);
        sViewsWithIds.put(R.id.first_layout, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
        sViewsWithIds.put(R.id.first_container, 22);
        sViewsWithIds.put(R.id.recycler_view, 23);
        sViewsWithIds.put(R.id.second_layout, 24);
        sViewsWithIds.put(R.id.third_container, 25);
        sViewsWithIds.put(R.id.location_tag_view, 26);
        sViewsWithIds.put(R.id.location_text, 27);
        sViewsWithIds.put(R.id.fourth_container, 28);
        sViewsWithIds.put(R.id.second_location_tag_view, 29);
        sViewsWithIds.put(R.id.first_stat_text, 30);
        sViewsWithIds.put(R.id.second_stat_text, 31);
        sViewsWithIds.put(R.id.fifth_container, 32);
        sViewsWithIds.put(R.id.separator, 33);
        sViewsWithIds.put(R.id.chart_view, 34);
    }

    private final ConstraintLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll() narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public TripDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 35 is the array size: the root in slot 0 plus the 34 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private TripDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts must follow the superclass
        // constructor's parameter order, and a wrong index hands a field the wrong view or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ImageButton) bindings[10]
            , (Guideline) bindings[11]
            , (LottieAnimationView) bindings[12]
            , (LottieAnimationView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[20]
            , (ProgressBar) bindings[21]
            , (ConstraintLayout) bindings[22]
            , (RecyclerView) bindings[23]
            , (LinearLayout) bindings[24]
            , (ConstraintLayout) bindings[25]
            , (LocationTagView) bindings[26]
            , (TextView) bindings[27]
            , (ConstraintLayout) bindings[28]
            , (LocationTagView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (ConstraintLayout) bindings[32]
            , (View) bindings[33]
            , (ChartView) bindings[34]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view later.
        setRootTag(root);
        // Makes hasPendingBindings true and schedules the first pass before the card is first
        // drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit stands for "everything changed", since no variable has a flag of its
            // own.
            mDirtyFlags = 1L;
        }
        // Schedules a pass that calls executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notice never requests a rebind.
        return false;
    }

    /**
     * Nothing is bound to data, so a pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        // Takes the same lock as invalidateAll, so a concurrent invalidate is not lost halfway
        // through the write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
