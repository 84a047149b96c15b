package co.miteno.miteno.ui.units;

import android.view.View;
import android.widget.AdapterView;

import units.UnitItem;

/**
 * Writes the option chosen in a units row's spinner back to that row's item.
 */
public class UnitsSelectionListener implements AdapterView.OnItemSelectedListener {

    private final UnitsViewHolder holder;
    private final UnitItem data;

    public UnitsSelectionListener(UnitsViewHolder holder, UnitItem data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        data.selected = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
