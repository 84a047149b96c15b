/*
 * Shows an odometer reading in a RecyclerView row. bind formats the item's stored whole-number
 * value with a DistanceFormatter format followed by the distance unit label from RateSettings. It
 * then attaches an OdometerTextWatcher that receives the same format, unit and item. When the
 * layout has a root view to tap, a tap focuses the field and opens the soft keyboard.
 */
package co.miteno.miteno.ui.edit_vehicle;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Optional;

import co.miteno.miteno.R;
import co.miteno.miteno.services.settings.RateSettings;
import co.miteno.miteno.utils.DistanceFormatter;

import java.text.DecimalFormat;

public class EditVehicleOdometerViewHolder extends RecyclerView.ViewHolder {
    public TextView mTextLabel;
    public EditText mEditText;

    private Context context;
    private OdometerTextWatcher mWatcher;

    public EditVehicleOdometerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    @Optional
    public void onLabelClick() {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
    }

    public void bind(final EditVehicleItem item) {
        final DecimalFormat format = DistanceFormatter.createFormat();
        final String unit = RateSettings.getInstance().getDistanceUnitLabel();
        mTextLabel.setText(item.label);
        // The old watcher comes off before setText so the new text is not fed to the watcher of
        // the previously bound item.
        if (mWatcher != null) {
            mEditText.removeTextChangedListener(mWatcher);
        }
        // A null or empty value shows an empty field with the not_set hint. Otherwise value must
        // be a whole number in long range, or parseLong throws NumberFormatException; for example
        // "12345" becomes the formatted number with the unit appended directly after it, with no
        // space added here.
        if (item.value == null || item.value.isEmpty()) {
            mEditText.setText("");
            mEditText.setHint(R.string.not_set);
        } else {
            mEditText.setText(String.format("%s%s", format.format(Long.parseLong(item.value)), unit));
        }
        mWatcher = new OdometerTextWatcher(this, format, unit, item);
        mEditText.addTextChangedListener(mWatcher);
    }
}
