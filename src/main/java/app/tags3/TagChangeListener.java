/*
 * View callbacks that report tag resets, clicks, removals and changes to checked states or checked
 * tags.
 */
package app.tags3;

import java.util.ArrayList;
import java.util.Map;

import mvp.BaseView;

public interface TagChangeListener extends BaseView {
    void onReset();
    void onTagClicked(String s);
    void onCheckedStatesChanged(Map<String, Boolean> checkedStates);
    void onTagRemoved(final String s);
    void onTagsChanged(ArrayList<String> checkedTags);
}
