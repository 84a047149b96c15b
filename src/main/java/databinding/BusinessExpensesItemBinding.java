/*
 * Binds one business-expense row, exposing an icon, a constraint barrier, an image button and
 * title, amount and date texts as final fields that a concrete subclass supplies once through the
 * constructor. The row's model lives in mViewModel, written by the subclass's setViewModel and
 * read back by getViewModel. The static inflate methods build the row from the
 * business_expenses_item layout. The three-argument form only supplies the default binding
 * component and then defers to the four-argument form.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import co.miteno.miteno.R;

public abstract class BusinessExpensesItemBinding extends androidx.databinding.ViewDataBinding {
    protected expensemodel.BusinessExpensesItemUiModel mViewModel;
    public final android.widget.ImageView icon;
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final android.widget.ImageButton button;
    public final android.widget.TextView titleText;
    public final android.widget.TextView amountText;
    public final android.widget.TextView dateText;

  protected BusinessExpensesItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView icon
    , androidx.constraintlayout.widget.Barrier barrier
    , android.widget.ImageButton button
    , android.widget.TextView titleText
    , android.widget.TextView amountText
    , android.widget.TextView dateText
  ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.barrier = barrier;
    this.button = button;
    this.titleText = titleText;
    this.amountText = amountText;
    this.dateText = dateText;
  }

  public abstract void setViewModel(expensemodel.BusinessExpensesItemUiModel viewModel);

  public expensemodel.BusinessExpensesItemUiModel getViewModel() {
      return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only lends its layout params and the caller adds the row
   * itself. With true, the row is added to root at once.
   */
  public static BusinessExpensesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static BusinessExpensesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<BusinessExpensesItemBinding>inflateInternal(inflater, R.layout.business_expenses_item, root, attachToRoot, bindingComponent);
  }
}
