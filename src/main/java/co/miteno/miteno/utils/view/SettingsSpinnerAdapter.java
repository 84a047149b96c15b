/*
 * Spinner adapter whose rows all show one fixed label beside the option at that position. Both
 * constructors end in the array form, which hands the options to ArrayAdapter and keeps its own
 * reference for getView. getView inflates a row once, caches a SpinnerViewHolder in the view tag
 * and reuses it when a recycled row is passed back.
 */
package co.miteno.miteno.utils.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;

import java.util.List;

public class SettingsSpinnerAdapter extends ArrayAdapter<String> {

    private String label;
    private String[] options;

    public SettingsSpinnerAdapter(Context context,
                                  int resource,
                                  String label,
                                  List<String> optionList) {
        // The list is copied into a separate array, so later changes to optionList do not reach
        // the adapter; a null list throws here.
        this(context, resource, label, optionList.toArray(new String[0]));
    }

    public SettingsSpinnerAdapter(Context context,
                                  int resource,
                                  String label,
                                  String[] options) {
        super(context, resource, options);
        this.label = label;
        this.options = options;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder spinnerViewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_spinner_settings, parent, false);
            spinnerViewHolder = new SpinnerViewHolder(convertView);
            convertView.setTag(spinnerViewHolder);
        } else {
            spinnerViewHolder = (SpinnerViewHolder) convertView.getTag();
        }

        spinnerViewHolder.mTextLabel.setText(label);
        // position indexes the stored array directly, so it must lie between 0 and options.length
        // - 1.
        spinnerViewHolder.mTextOption.setText(options[position]);

        return convertView;
    }

    static class SpinnerViewHolder {
        TextView mTextLabel;
        TextView mTextOption;

        public SpinnerViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
