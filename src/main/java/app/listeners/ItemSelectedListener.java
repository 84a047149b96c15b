package app.listeners;

import android.widget.AdapterView;

/**
 * A spinner selection listener for callers that only react to a chosen item: choosing nothing
 * does nothing.
 */
public abstract class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
