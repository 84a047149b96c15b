/*
 * Collects a phone number and sends a booking request for one stored service quote. onCreate looks
 * up the quote using the id from the intent, and a text watcher keeps phoneNumber in step with the
 * phone field. continueClicked checks the number and then the quote before it calls the remote
 * API. The API callback then shows either a confirmation dialog or an error dialog, and closing
 * any dialog that has an OK handler goes back.
 */
package co.miteno.miteno.ui.main.service_quote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.remote.MiteNoApi;

import co.miteno.miteno.R;

import app.callbacks.Outcome;

import app.vehicle3.VehicleProfile;

import app.datastore2.RealmRepository;

import app.widget.SimpleTextWatcher;

import java.util.List;

public class ServiceQuoteBookActivity extends AppCompatActivity {
	private VehicleProfile quote;
	private String phoneNumber;
	private TextView phoneField;


	/**
	 * The list is ignored. A failed booking request shows the same error as a missing quote instead
	 * of the confirmation.
	 */
	private void showBookedDialog(Outcome out, List _ignore) {
		boolean booked = out == Outcome.Success;
		new AlertDialog.Builder(this)
			.setTitle(booked ? "Perfect" : "Something went wrong.")
			.setMessage(booked ? "Thanks for your booking request. You can expect a call from us during business hours to complete your booking." : "We were unable to complete your booking. Please try again.")
			.setPositiveButton(android.R.string.ok, this::onBookedOk)
			.show();
	}

	/**
	 * A null id leaves the extra out, and onCreate treats that as having no quote.
	 */
	public static Intent createIntent(Context context, String quote) {
		Intent intent = new Intent(context, ServiceQuoteBookActivity.class);
		if (null != quote)
			intent.putExtra("QUOTE", quote);
		return intent;
	}

	public void continueClicked(View view) {
		// The number is checked before the quote, so a user with no phone number sees that prompt
		// even if the quote lookup failed.
		if (phoneNumber == null || phoneNumber.isEmpty()) {
			new AlertDialog.Builder(this)
				.setTitle("Error")
				.setMessage("To complete your booking. Phone number is required.")
				.setPositiveButton(android.R.string.ok, null)
				.show();
			return;
		}

		if (quote == null) {
			new AlertDialog.Builder(this)
				.setTitle("Something went wrong.")
				.setMessage("We were unable to complete your booking. Please try again.")
				.setPositiveButton(android.R.string.ok, this::onErrorOk)
				.show();
			return;
		}

		// The request carries the quote's vehicle id and quote id along with the number, and the
		// outcome comes back to showBookedDialog.
		MiteNoApi.getInstance().acceptServiceQuote(quote.getVehicleId(), quote.getId(), phoneNumber == null ? "" : phoneNumber, this::showBookedDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_quote_book);

		bindViews();
		Bundle bundle = getIntent().getExtras();
		// A missing bundle or extra leaves quote null, and continueClicked later reports that as
		// an error dialog.
		String quoteId = bundle != null ? bundle.getString("QUOTE") : null;
		if (null != quoteId) {
			quote = RealmRepository.getInstance().findServiceQuote(quoteId);
		}
		addPhoneWatcher();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume attaches one more watcher. Every watcher writes the same field text into
		// phoneNumber, so the stored value does not depend on how many are attached.
		addPhoneWatcher();
	}

	private void bindViews() {
		phoneField = findViewById(R.id.edit_phone);
	}

	private void onErrorOk(DialogInterface dialogInterface, int i) {
		onBackPressed();
	}

	private void onBookedOk(DialogInterface dialogInterface, int i) {
		onBackPressed();
	}

	public void addPhoneWatcher() {
		phoneField.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the whole field text rather than the changed span. phoneNumber therefore
				// mirrors the field after every edit and becomes empty when the field is cleared.
				phoneNumber = phoneField.getText().toString();
			}
		});
	}

	public void skipClicked(View view) {
		onBackPressed();
	}
}
