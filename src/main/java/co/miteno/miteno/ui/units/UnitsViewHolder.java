/*
 * Shows one unit setting as a spinner in a RecyclerView row. The constructor binds the spinner and
 * keeps the row's context, and bind fills the spinner from a UnitItem's label, options and current
 * choice.
 */
package co.miteno.miteno.ui.units;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.view.SettingsSpinnerAdapter;
import units.UnitItem;

public class UnitsViewHolder extends RecyclerView.ViewHolder {

    Spinner mSpinner;

    private Context context;

    public UnitsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public void bind(final UnitItem data) {
        ArrayAdapter<String> adapter = new SettingsSpinnerAdapter(context, R.layout.item_spinner_settings, data.label, data.options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        // The false argument asks the spinner not to animate the jump to the saved index. The
        // listener for this item is attached only after that.
        mSpinner.setSelection(data.selected, false);
        mSpinner.setOnItemSelectedListener(new UnitsSelectionListener(this, data));
    }
}
