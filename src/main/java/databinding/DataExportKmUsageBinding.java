/*
 * Holds eleven view references for a data export screen that also carries a km usage view, a list
 * and a logbook link. The constructor stores each argument unchanged into its public final field.
 * The class declares no variables and no inflate method, so instances come only from a subclass
 * calling this constructor with views in its parameter order, which differs from the field
 * declaration order.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DataExportKmUsageBinding extends ViewDataBinding {


    // views
    public final com.google.android.material.appbar.AppBarLayout appBar2;
    public final com.google.android.material.button.MaterialButton emailButton;
    public final android.widget.TextView emailInfo;
    /**
     * endDateButton is a TextView while startDateButton is a MaterialButton, so the two date
     * controls hold different types.
     */
    public final android.widget.TextView endDateButton;
    public final android.widget.TextView endDateLabel;
    public final co.miteno.miteno.widgets.DataExportBusinessKmUsageView kmUsageView;
    public final androidx.recyclerview.widget.RecyclerView itemsList;
    public final com.google.android.material.button.MaterialButton logbookLink;
    public final com.google.android.material.button.MaterialButton startDateButton;
    public final android.widget.TextView startDateLabel;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * Eleven views are passed by position. startDateButton, emailButton and logbookLink share a
     * type, so a reorder among them compiles but misassigns clicks.
     */
    protected DataExportKmUsageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar2
        , co.miteno.miteno.widgets.DataExportBusinessKmUsageView kmUsageView
        , android.widget.TextView startDateLabel
        , com.google.android.material.button.MaterialButton startDateButton
        , android.widget.TextView endDateLabel
        , android.widget.TextView endDateButton
        , com.google.android.material.button.MaterialButton emailButton
        , com.google.android.material.button.MaterialButton logbookLink
        , android.widget.TextView emailInfo
        , androidx.recyclerview.widget.RecyclerView itemsList
        , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        // _localFieldCount sizes the superclass's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar2 =  appBar2;
        this.kmUsageView =  kmUsageView;
        this.startDateLabel =  startDateLabel;
        this.startDateButton =  startDateButton;
        this.endDateLabel =  endDateLabel;
        this.endDateButton =  endDateButton;
        this.emailButton =  emailButton;
        this.logbookLink =  logbookLink;
        this.emailInfo =  emailInfo;
        this.itemsList =  itemsList;
        this.toolbar =  toolbar;
    }

}
