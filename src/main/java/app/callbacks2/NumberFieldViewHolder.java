/*
 * Binds a numeric row whose text box shows the value grouped with spaces and followed by the
 * distance unit, while the FieldState keeps only the raw digits. Each bind swaps in a fresh text
 * watcher that reformats the input as the user types. A click on the row root focuses the box and
 * opens the soft keyboard.
 */
package app.callbacks2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.concurrent.NumberFormats;

import app.location2.UnitPreferences;

import co.miteno.miteno.R;

import java.text.DecimalFormat;

import app.widget.SimpleTextWatcher;

public class NumberFieldViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    public EditText editText;
    public TextView labelView;
    private SimpleTextWatcher textWatcher;

    public NumberFieldViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
        context = itemView.getContext();
    }

    private void bindViews(View v) {
        labelView = v.findViewById(R.id.text_label);
        editText = v.findViewById(R.id.edit_text);
        View root = v.findViewById(R.id.layout_root);
        if(root != null) {
            root.setOnClickListener(this::onRootClick);
        }
    }

    private void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void bind(FieldState f) {
        final DecimalFormat decimalFormat = NumberFormats.createSpaceGroupedFormat();
        final String suffix = UnitPreferences.getInstance().getDistanceSummary();
        // The watcher from the previous bind is dropped first, so a recycled row does not write
        // into the old FieldState and the setText below does not trigger a reformat.
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        labelView.setText(f.label);
        if (f.value == null || f.value.isEmpty()) {
            editText.setText("");
            editText.setHint(R.string.not_set);
        } else {
            // f.value holds plain digits, as the watcher writes them; a non-numeric value makes
            // Long.parseLong throw here.
            Long number = Long.parseLong(f.value);
            editText.setText(String.format("%s%s", decimalFormat.format(number), suffix));
        }
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String digits = NumberFormats.digitsOnly(editText.getText().toString());
                // Input is capped at 12 digits, so Long.valueOf below stays well inside the long
                // range.
                if (digits.length() >= 12) {
                    digits = digits.substring(0, 12);
                }
                // The watcher removes itself while it rewrites the text, because its own setText
                // would otherwise call it again without end.
                editText.removeTextChangedListener(this);
                if (digits.isEmpty()) {
                    editText.setText("");
                    editText.addTextChangedListener(this);
                    f.value = "";
                    return;
                }
                Long number = Long.valueOf(digits);
                editText.setText(String.format("%s%s", decimalFormat.format(number), suffix));
                // Puts the cursor just before the unit suffix, so typing continues in the number.
                editText.setSelection(editText.getText().length() - suffix.length());
                editText.addTextChangedListener(this);
                // Only the digits are stored, without grouping or unit.
                f.value = digits;
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    private void onRootClick(View v) {
        showKeyboard();
    }
}
