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
 * Holds the all-data export screen views: the app bar, the toolbar, a DataExportEnabledView, the
 * start date, end date and email buttons with their labels, and the send button.
 */
public abstract class DataExportBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final DataExportEnabledView vehicleSelector;

  public final MaterialButton emailInput;

  public final TextView emailInfo;

  public final TextView emailLabel;

  public final MaterialButton endDateView;

  public final TextView endDateLabel;

  public final MaterialButton exportButton;

  public final MaterialButton startDateView;

  public final TextView startDateLabel;

  public final MaterialToolbar toolbar;

  /**
   * Twelve views are passed by position, in their ids' alphabetical order (the root coordinator
   * second). Five MaterialButtons and four TextViews share types, so swapped arguments compile yet
   * bind the wrong view. The fields carry the names the screen uses for each view.
   */
  protected DataExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinator,
      DataExportEnabledView dataExportEnabledView, MaterialButton emailButton, TextView emailInfo,
      TextView emailLabel, MaterialButton endDateButton, TextView endDateLabel,
      MaterialButton send, MaterialButton startDateButton, TextView startDateLabel,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.vehicleSelector = dataExportEnabledView;
    this.emailInput = emailButton;
    this.emailInfo = emailInfo;
    this.emailLabel = emailLabel;
    this.endDateView = endDateButton;
    this.endDateLabel = endDateLabel;
    this.exportButton = send;
    this.startDateView = startDateButton;
    this.startDateLabel = startDateLabel;
    this.toolbar = toolbar;
  }
}
