/*
 * Pairs a list entry with a view type number for a list row.
 */
package app.trip.ui;

public class ListItem<T> {
    T item;
    int viewType;
}
