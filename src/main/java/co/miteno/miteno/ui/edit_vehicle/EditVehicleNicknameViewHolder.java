/*
 * Shows one editable nickname entry in a RecyclerView row. bind fills the label and text from an
 * EditVehicleItem and attaches a NicknameTextWatcher for that item, while a tap on the row focuses
 * the text field and opens the soft keyboard.
 */
package co.miteno.miteno.ui.edit_vehicle;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EditVehicleNicknameViewHolder extends RecyclerView.ViewHolder {
    TextView mTextLabel;
    EditText mEditText;

    private Context context;
    private NicknameTextWatcher textWatcher;

    public EditVehicleNicknameViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    public void onLabelClick() {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
    }

    public void bind(final EditVehicleItem item) {
        mTextLabel.setText(item.label);
        // The old watcher is removed before setText, so filling a recycled row with its new value
        // is not reported as an edit to the previously bound item.
        if (textWatcher != null) {
            mEditText.removeTextChangedListener(textWatcher);
        }
        mEditText.setText(item.value);
        textWatcher = new NicknameTextWatcher(this, item);
        mEditText.addTextChangedListener(textWatcher);
    }
}
