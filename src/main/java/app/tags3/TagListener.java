/*
 * Receives chip events from TagAdapter2: selected, unselected, or closed.
 */
package app.tags3;

public interface TagListener {
    void onTagUnselected(String tag);
    void onTagClosed(String tag);
    void onTagSelected(String tag);
}
