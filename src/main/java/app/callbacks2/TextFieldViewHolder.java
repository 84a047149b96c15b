/*
 * Binds a free-text row: the label and text box show the FieldState value, and after every edit
 * the whole text is copied back into that state. A click on the row root focuses the box and opens
 * the soft keyboard.
 */
package app.callbacks2;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import app.widget.SimpleTextWatcher;

public class TextFieldViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private EditText editText;
    private TextView labelView;
    private SimpleTextWatcher watcher;

    public TextFieldViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
        context = itemView.getContext();
    }

    private void bindViews(View v) {
        labelView = v.findViewById(R.id.text_label);
        editText = v.findViewById(R.id.edit_text);
        View root = v.findViewById(R.id.layout_root);
        // Unlike the number row, this one has no null check, so the layout must contain
        // layout_root.
        root.setOnClickListener(this::onRootClick);
    }

    private void showKeyboard() {
        // Focus comes first so that the keyboard opens for this box.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void bind(FieldState f) {
        labelView.setText(f.label);
        // A recycled row drops its earlier field's watcher first, or that field would take this
        // row's text.
        editText.removeTextChangedListener(watcher);
        // setText runs before the new watcher is added, so loading the value does not count as an
        // edit.
        editText.setText(f.value);
        watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                f.value = s.toString();
            }

        };
        editText.addTextChangedListener(watcher);
    }

    private void onRootClick(View v) {
        showKeyboard();
    }
}
