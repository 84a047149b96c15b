/*
 * Receives SwipeCallback's row actions: business toggle on right swipe, tag on left swipe.
 */
package app.concurrent;

public interface SwipeListener {
    void setSelected(int position, boolean isBusiness);
    void onTagSwipe(int position);
}
