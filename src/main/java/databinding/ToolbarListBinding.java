/*
 * Declares references to an AppBarLayout, a MaterialToolbar and a RecyclerView. It also holds a
 * LicencesViewModel slot that a subclass fills through setViewModel.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import licence.LicencesViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  /**
   * Protected so the subclass's setViewModel can store it; nothing in this class reads it.
   */
  protected LicencesViewModel viewModel;

  protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView recyclerView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(LicencesViewModel viewModel);
}
