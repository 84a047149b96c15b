/*
 * Listener that receives an Outcome and a List of Object, so the type of each element is not
 * checked.
 */
package app.callbacks;

import java.util.List;

public interface ObjectListCallback {
    void onObjectList(Outcome outcome, List<Object> items);
}
