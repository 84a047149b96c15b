/*
 * Holds the full-screen trip filter's views as public final fields, so callers read and wire them
 * directly. A subclass calls the protected constructor once with the views it found in the
 * inflated layout. After that the fields never change, and this class adds no behaviour of its own
 * to ViewDataBinding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the full-screen trip filter (activity_filter): the four trip-type check boxes, the
 * apply, cancel, reset and select-all buttons and the vehicle list.
 */
public abstract class OptionsScreenBinding extends ViewDataBinding {
    /** Business trips. */
    public final CheckBox checkBox1;
    /** Apply. */
    public final Button button1;
    /** Cancel. */
    public final Button button2;
    public final View divider;
    /** Fill-ups. */
    public final CheckBox checkBox2;
    /** Hide very short trips. */
    public final CheckBox checkBox3;
    public final NestedScrollView scrollView;
    /** Personal trips. */
    public final CheckBox checkBox4;
    /** Reset. */
    public final Button button3;
    /** Select or deselect all vehicles. */
    public final Button button4;
    public final TextView titleText;
    public final TextView vehicleLabel;
    public final RecyclerView recyclerView;
    public final Guideline verticalGuideline;

    /**
     * Parameters are assigned by position. Swapping two of the same type, such as the four check
     * boxes or the four buttons, would still compile but put each view in the wrong field.
     */
    protected OptionsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox1, Button button1, Button button2, View divider, CheckBox checkBox2,
            CheckBox checkBox3, NestedScrollView scrollView, CheckBox checkBox4, Button button3,
            Button button4, TextView titleText, TextView vehicleLabel, RecyclerView recyclerView,
            Guideline verticalGuideline) {
        // _localFieldCount is the number of observed fields the subclass tracks, and it goes to
        // the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox1 = checkBox1;
        this.button1 = button1;
        this.button2 = button2;
        this.divider = divider;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.scrollView = scrollView;
        this.checkBox4 = checkBox4;
        this.button3 = button3;
        this.button4 = button4;
        this.titleText = titleText;
        this.vehicleLabel = vehicleLabel;
        this.recyclerView = recyclerView;
        this.verticalGuideline = verticalGuideline;
    }
}
