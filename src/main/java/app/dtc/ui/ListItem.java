/*
 * One row of the DTC list: viewType selects the holder in DtcAdapter, and data carries the row's
 * payload, if any.
 */
package app.dtc.ui;

public class ListItem<T> {

    int viewType;
    T data;
}
