/*
 * Row with a title and an input text for the data export form. It inflates its own layout, binds
 * both text views and caches three title strings. fieldType selects the title in
 * setFieldTextByType and decides what a click does. It starts as null, and onClick returns at once
 * while it is null. setFieldText and setInputText write the texts directly.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.miteno.miteno.R;

/**
 * A click-able layout supporting data export request data
 */
public class DataExportFieldLayout extends LinearLayout implements View.OnClickListener
{
    private TextView titleView;
    private TextView inputView;

    private String startDateLabel;
    private String endDateLabel;
    private String emailLabel;

    private FieldType fieldType;

    public DataExportFieldLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflate(context, R.layout.layout_data_export_field, this);
        bindViews();
    }

    /**
     * Also reads the three title strings here, so they load once per view rather than on every
     * type change.
     */
    private void bindViews()
    {
        titleView = (TextView) findViewById(R.id.textview_title);
        inputView = (TextView) findViewById(R.id.textview_input);
        startDateLabel = getResources().getString(R.string.start_date);
        endDateLabel = getResources().getString(R.string.end_date);
        emailLabel = getResources().getString(R.string.send_to);
    }

    /**
     * Chooses which title string a field shows.
     */
    public enum FieldType {
        START_DATE,
        END_DATE,
        EMAIL
    }

    /**
     * A null fieldType throws NullPointerException at the switch.
     */
    private void setFieldTextByType(FieldType fieldType){
        switch (fieldType){
            case START_DATE:
                titleView.setText(startDateLabel);
                break;
            case END_DATE:
                titleView.setText(endDateLabel);
                break;
            case EMAIL:
                titleView.setText(emailLabel);
                break;
        }
    }

    /**
     * Sets the title to any text, bypassing the type-based labels.
     */
    public void setFieldText(String text){
        titleView.setText(text);
    }

    public void setInputText(String text){
        inputView.setText(text);
    }

    /**
     * The early return is needed because a switch on a null enum throws. EMAIL reaches default and
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        if (fieldType == null) {
            return;
        }
        switch (fieldType){
            case START_DATE:
                throw null;
            case END_DATE:
                throw null;
            default:
                break;
        }
    }
}
