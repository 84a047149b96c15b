/*
 * Listener that receives a List of UserProfile objects, with no Outcome argument.
 */
package app.callbacks;

import api.responses.UserProfile;

import java.util.List;

public interface NestedListCallback {
    void onNestedItems(List<UserProfile> items);
}
