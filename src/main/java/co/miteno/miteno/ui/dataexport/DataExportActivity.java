/*
 * Runs the data-export screen, where the user picks a start and end date and sends the export. A
 * DataExportPresenter does the work and calls back through DataExportView. onCreate sets the
 * layout and binds the views, then builds the date listeners and registers this activity as the
 * listener of the three field layouts. It then records today's date and asks the presenter to
 * load. Picked dates go to the field as display text and to the presenter in API format, and
 * results come back as snackbars, button and progress visibility, and the e-mail text.
 */
package co.miteno.miteno.ui.dataexport;

import android.app.DatePickerDialog;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import android.view.View;
import android.widget.ProgressBar;

import util.date.format.DateFormats;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.view.MullerFontTextView;
import co.miteno.miteno.widgets.BaseMvpActivity;
import co.miteno.miteno.widgets.DataExportFieldLayout;

import java.util.Calendar;

public class DataExportActivity extends BaseMvpActivity<DataExportView, DataExportPresenter> implements DataExportView, DataExportFieldLayout.FieldListener {
    /**
     * These view fields are package-visible so the view binder can fill them during
     * ButterKnife.bind, and they are null until then.
     */
    DataExportFieldLayout mLayoutStartDate;

    DataExportFieldLayout mLayoutEndDate;

    DataExportFieldLayout mLayoutEmail;

    CoordinatorLayout mContainerLayout;

    MullerFontTextView mButtonSend;

    ProgressBar mProgressBar;

    /**
     * The message texts are loaded from resources by the view binder, not by this class.
     */
    String mStartDateAfterEndDateError;

    String mEndDateMissingError;

    String mStartDateMissingError;

    String mSomethingWentWrongError;

    String mSuccessfullyExportedDataMessage;

    /**
     * Today's date as Calendar reports it, with the month zero-based (January is 0), used as the
     * starting selection of both date pickers.
     */
    private int year;
    private int month;
    private int day;

    private DatePickerDialog.OnDateSetListener startDateListener;
    private DatePickerDialog.OnDateSetListener endDateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_export);
        // Binding must follow setContentView, because it looks the views up in the content just
        // set, and precede initialize, which uses the bound fields.
        ButterKnife.bind(this);

        initialize();
    }

    @Override
    public DataExportPresenter createPresenter() {
        return new DataExportPresenter();
    }

    public void onSendClicked() {
        // Validation and sending are left to the presenter, which reports back through the show
        // and hide methods below.
        presenter.sendExport();
    }

    public void onBackClicked() {
        finish();
    }

    @Override
    public void showEndDateMissingError() {
        showSnackbar(mEndDateMissingError);
    }

    @Override
    public void showStartDateAfterEndDateError() {
        showSnackbar(mStartDateAfterEndDateError);
    }

    @Override
    public void showStartDateMissingError() {
        showSnackbar(mStartDateMissingError);
    }

    @Override
    public void showSomethingWentWrongError() {
        showSnackbar(mSomethingWentWrongError);
    }

    @Override
    public void openStartDatePicker() {
        showStartDatePicker();
    }

    @Override
    public void openEndDatePicker() {
        showEndDatePicker();
    }

    @Override
    public void showSendButton() {
        mButtonSend.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendButton() {
        mButtonSend.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setEmail(String email) {
        mLayoutEmail.setInputText(email);
    }

    @Override
    public void showExportSuccess() {
        showSnackbar(mSuccessfullyExportedDataMessage);
    }

    private void initialize() {
        // The listeners are created before any picker can be opened, and loadData runs last, after
        // the field layouts have their listener.
        createListeners();
        setupFieldLayouts();
        initToday();
        loadData();
    }

    private void setupFieldLayouts() {
        mLayoutEmail.setListener(this, DataExportFieldLayout.FieldType.EMAIL);
        mLayoutStartDate.setListener(this, DataExportFieldLayout.FieldType.START_DATE);
        mLayoutEndDate.setListener(this, DataExportFieldLayout.FieldType.END_DATE);
    }

    private void initToday() {
        // Calendar.getInstance uses the default time zone and locale, and the values are read once
        // when the screen is created.
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void createListeners() {
        // DatePickerDialog reports a zero-based month, for example 0 for January, and that value
        // goes unchanged to both DateFormats calls; the lambda parameters shadow the year, month
        // and day fields, which stay unchanged.
        startDateListener = (view, year, month, dayOfMonth) -> {
            mLayoutStartDate.setInputText(DateFormats.toDisplayFormat(year, month, dayOfMonth));
            presenter.setStartDate(DateFormats.toApiFormat(year, month, dayOfMonth));
        };
        endDateListener = (view, year, month, dayOfMonth) -> {
            mLayoutEndDate.setInputText(DateFormats.toDisplayFormat(year, month, dayOfMonth));
            presenter.setEndDate(DateFormats.toApiFormat(year, month, dayOfMonth));
        };
    }

    private void loadData() {
        presenter.load();
    }

    private void showEndDatePicker() {
        // Each call builds a new dialog at the date recorded by initToday, not at the last picked
        // date, because those fields are never updated after initToday.
        new DatePickerDialog(this, endDateListener, year, month, day).show();
    }

    private void showStartDatePicker() {
        new DatePickerDialog(this, startDateListener, year, month, day).show();
    }

    private void showSnackbar(final String text) {
        // The snackbar attaches to the CoordinatorLayout container and shows for LENGTH_SHORT.
        Snackbar.make(mContainerLayout, text, Snackbar.LENGTH_SHORT).show();
    }
}
