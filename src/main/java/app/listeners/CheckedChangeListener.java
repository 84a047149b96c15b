/*
 * Turns a compound button's checked-change event into a callback call that also carries a position
 * fixed at construction, so one callback can serve many rows and tell them apart.
 */
package app.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final CheckedCallback callback;

  /**
   * Fixed at construction, so a row bound to a new position needs a new listener.
   */
  final int position;

  public CheckedChangeListener(CheckedCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public interface CheckedCallback {
    void onItemChecked(int position, CompoundButton buttonView, boolean isChecked);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    callback.onItemChecked(position, buttonView, isChecked);
  }
}
