/*
 * Binds a row holding a label and a switch to a FieldState whose value is an integer string. The
 * switch shows on when the value is nonzero, and each toggle writes "1" or "0" back.
 */
package app.callbacks2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

public class SwitchViewHolder extends RecyclerView.ViewHolder {

    private SwitchCompat switchView;
    private TextView labelView;

    public SwitchViewHolder(View itemView, TextCallback listener) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View v) {
        switchView = v.findViewById(R.id.bulk_switch);
        labelView = v.findViewById(R.id.text_label);
    }

    public void bind(FieldState f) {
        labelView.setText(f.label);
        // The old listener is cleared before setChecked, so restoring the state neither fires a
        // change nor writes into the FieldState of a previous bind.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(Integer.parseInt(f.value) != 0);
        switchView.setOnCheckedChangeListener((compoundButton, b) -> onCheckedChanged(f, compoundButton, b));
    }

    private void onCheckedChanged(FieldState f, CompoundButton compoundButton, boolean b) {
        f.value = switchView.isChecked() ? "1" : "0";
    }
}
