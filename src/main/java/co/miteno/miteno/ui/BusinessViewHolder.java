/*
 * Renders one business summary row in a RecyclerView. Tapping its hide label turns off business
 * tracking after a five-second undo window. bind fills the labels, routes row taps to the
 * TripActionListener and hides the row when tracking is already off. The hide label toggles
 * between showDisabledMessage and restoreContent, and the hidden flag records which of the two is
 * on screen. The pending disable is posted to a main-looper Handler, so a second tap can cancel
 * it.
 */
package co.miteno.miteno.ui;

import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.model.LastCheckStore;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.ui.main.trip.TripActionListener;

public class BusinessViewHolder extends RecyclerView.ViewHolder {

  TextView lblTitle;
  TextView lblValue;
  ImageView imgBusiness;
  View spacerView;
  TextView lblHide;

  private Handler handler = new Handler(Looper.getMainLooper());

  private LastCheckStore appPreferences = LastCheckStore.getInstance();

  private boolean hidden = false;

  private TripActionListener listener;

  public BusinessViewHolder(View v, TripActionListener listener) {
    super(v);
    this.listener = listener;

    // Fills the view fields from v through the binder. It must run before bind or the hide
    // handlers touch them.
    ButterKnife.bind(this, v);
  }

  public void bind(String title, String value) {

    lblTitle.setText(title);
    lblValue.setText(value);
    lblHide.setText("Hide");

    itemView.setOnClickListener(view -> listener.onBusinessClicked());

    // The row is collapsed to GONE when tracking is off. bind itself never sets it back to
    // VISIBLE.
    if (!SessionManager.getInstance().settings.isBusinessTrackingEnabled()){
      itemView.setVisibility(View.GONE);
    }
  }

  private void restoreContent() {
    hidden = false;
    lblHide.setText("Hide");

    lblTitle.setVisibility(View.VISIBLE);
    lblValue.setVisibility(View.VISIBLE);
    imgBusiness.setVisibility(View.VISIBLE);
    spacerView.setVisibility(View.VISIBLE);
  }

  private void showDisabledMessage() {

    hidden = true;
    lblTitle.setVisibility(View.GONE);
    lblValue.setVisibility(View.GONE);
    imgBusiness.setVisibility(View.GONE);
    spacerView.setVisibility(View.GONE);

    String message = "Business refunds have been disabled. You can re-enable this in Settings > Business Tracking\n\nundo";
    lblHide.setText(message);
  }

  public void onHideClicked() {
    if (hidden) {
      // Passing null drops every pending task on this handler, which cancels the delayed disable.
      handler.removeCallbacksAndMessages(null);
      restoreContent();
    } else {
      showDisabledMessage();

      // Business tracking is only turned off if the user doesn't undo within the delay
      handler.postDelayed(() -> {
        // Runs 5000 ms after the first tap unless undo cancels it. It collapses the row and saves
        // the disabled setting inside a session transaction.
        itemView.setVisibility(View.GONE);
        AppSession.getInstance().session.beginTransaction();
        SessionManager.getInstance().settings.setBusinessTrackingEnabled(false);
        AppSession.getInstance().session.commitTransaction();
      }, 5000);
    }
  }

  /**
   * Used where no separator or hide option should show: it removes both the spacer and the hide
   * label.
   */
  public void hideSpacer() {
    spacerView.setVisibility(View.GONE);
    lblHide.setVisibility(View.GONE);
  }
}
