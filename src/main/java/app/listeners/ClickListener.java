/*
 * Turns a view click into a callback call that also carries a position fixed at construction, so
 * one callback can tell many items apart.
 */
package app.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
  final ClickCallback callback;

  final int position;

  public ClickListener(ClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  public interface ClickCallback {
    void onItemClick(int position, View view);
  }

  @Override
  public void onClick(View v) {
    callback.onItemClick(position, v);
  }
}
