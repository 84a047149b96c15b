/*
 * Holds typed references to the views of the business expenses method dialog, plus the view model
 * bound to it. Callers get an instance through inflate, which hands the dialog layout to the data
 * binding library and casts the result. The concrete subclass supplies the views and implements
 * setViewModel, which stores the model in mViewModel for getViewModel to return.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BusinessExpensesMethodBinding extends ViewDataBinding {


    // views
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.TextView descriptionText;
    public final android.view.View divider;
    public final android.view.View divider2;
    public final android.widget.TextView headerText;
    public final android.widget.ImageView logbookIcon;
    public final androidx.recyclerview.widget.RecyclerView itemsList;
    public final android.widget.TextView titleText;

    // variables
    protected app.viewmodels.SelectBusinessExpensesMethodViewModel mViewModel;

    /**
     * Views arrive by position, already cast, from the subclass. itemsList is the first parameter
     * although it is declared among the last fields, so the subclass's argument order, not the
     * field list, decides which view lands where.
     */
    protected BusinessExpensesMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView itemsList
        , com.google.android.material.button.MaterialButton actionButton
        , android.widget.TextView descriptionText
        , android.view.View divider
        , android.view.View divider2
        , android.widget.TextView headerText
        , android.widget.ImageView logbookIcon
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsList =  itemsList;
        this.actionButton =  actionButton;
        this.descriptionText =  descriptionText;
        this.divider =  divider;
        this.divider2 =  divider2;
        this.headerText =  headerText;
        this.logbookIcon =  logbookIcon;
        this.titleText =  titleText;
    }
    public abstract void setViewModel(app.viewmodels.SelectBusinessExpensesMethodViewModel ViewModel);

    /**
     * Returns null until setViewModel has run.
     */
    public app.viewmodels.SelectBusinessExpensesMethodViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the component returned by DataBindingUtil.getDefaultComponent, so any default component
     * set on DataBindingUtil also applies here.
     */
    public static BusinessExpensesMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BusinessExpensesMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only when this layout resolves to a binding that extends this class. When
        // attachToRoot is true, the inflated view is also added to root.
        return (BusinessExpensesMethodBinding)ViewDataBinding.inflateInternal(inflater, co.miteno.miteno.R.layout.dialog_select_business_expenses_method, root, attachToRoot, bindingComponent);
    }

}
