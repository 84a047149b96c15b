package app.widget;

import android.widget.AdapterView;

/**
 * A spinner selection listener for callers that only handle a selection: clearing the selection
 * does nothing.
 */
public abstract class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
