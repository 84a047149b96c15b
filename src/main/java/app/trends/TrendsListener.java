/*
 * Callbacks for pager pages, bar selection and clicks, data loading and highlight changes.
 */
package app.trends;

public interface TrendsListener {
  void onPageShown(int position);
  void onBarSelected(int position, int index);
  void onBarClicked(int position);
  void onDataLoaded();
  void onHighlightChanged(boolean highlighted);
}
