package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.widgets.DataExportEnabledView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the data export screen views: the app bar, the toolbar, a DataExportEnabledView and four
 * MaterialButtons with their descriptions.
 */
public abstract class DataExportBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final DataExportEnabledView dataExportView;

  public final MaterialButton exportButton;

  public final TextView exportDescription;

  public final TextView exportTitle;

  public final MaterialButton toggleButton;

  public final TextView toggleDescription;

  public final MaterialButton vehicleButton;

  public final MaterialButton actionButton;

  public final TextView vehicleDescription;

  public final MaterialToolbar toolbar;

  /**
   * Twelve views are passed by position. Four MaterialButtons and four TextViews share types, so
   * swapped arguments compile yet bind the wrong view.
   */
  protected DataExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinator, DataExportEnabledView dataExportView,
      MaterialButton exportButton, TextView exportDescription, TextView exportTitle,
      MaterialButton toggleButton, TextView toggleDescription, MaterialButton vehicleButton,
      MaterialButton actionButton, TextView vehicleDescription, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.dataExportView = dataExportView;
    this.exportButton = exportButton;
    this.exportDescription = exportDescription;
    this.exportTitle = exportTitle;
    this.toggleButton = toggleButton;
    this.toggleDescription = toggleDescription;
    this.vehicleButton = vehicleButton;
    this.actionButton = actionButton;
    this.vehicleDescription = vehicleDescription;
    this.toolbar = toolbar;
  }
}
