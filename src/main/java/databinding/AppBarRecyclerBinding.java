/*
 * Holds an app bar, a toolbar and a recycler view as final fields that a concrete subclass
 * supplies once through the constructor. It also has a view model slot that the subclass fills
 * through setViewModel. getViewModel returns whatever is stored there, which is null unless a
 * subclass has set it.
 */
package databinding;

import android.view.View;

public abstract class AppBarRecyclerBinding extends androidx.databinding.ViewDataBinding {
    protected dataexport.DataExportTypeViewModel mViewModel;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

  protected AppBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.appbar.AppBarLayout appBar
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , com.google.android.material.appbar.MaterialToolbar toolbar
  ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(dataexport.DataExportTypeViewModel viewModel);

  public dataexport.DataExportTypeViewModel getViewModel() {
      return mViewModel;
  }
}
