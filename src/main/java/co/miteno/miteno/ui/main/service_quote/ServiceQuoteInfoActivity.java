/*
 * Shows make-specific selling points for one stored service quote and lets the user go on to
 * booking. onCreate finds the quote from the id extra. updateTexts then looks up the quote's
 * vehicle and writes its make into three text views, and it runs again on each resume. Continue
 * opens booking with the same quote id, or shows an error dialog that goes back if no quote was
 * found.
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

import co.miteno.miteno.R;

import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleProfile;

import app.datastore2.RealmRepository;

public class ServiceQuoteInfoActivity extends AppCompatActivity {
	private VehicleProfile quote;
	TextView openingText;
	TextView messageText;
	TextView mechanicsText;

	private void bindViews() {
		openingText = findViewById(R.id.quote_opening);
		messageText = findViewById(R.id.message2);
		mechanicsText = findViewById(R.id.quote_mechanics);
	}

	public static Intent createIntent(Context context, String quote) {
		Intent intent = new Intent(context, ServiceQuoteInfoActivity.class);
		if (null != quote)
			intent.putExtra("QUOTE", quote);
		return intent;
	}

	public void continueClicked(View view) {
		if (quote == null) {
			new AlertDialog.Builder(this)
				.setTitle("Something went wrong.")
				.setMessage("Please try again.")
				.setPositiveButton(android.R.string.ok, this::onErrorOk)
				.show();
			return;
		}
		startActivity(ServiceQuoteBookActivity.createIntent(this, quote.getId()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_quote_info);
		bindViews();
		Bundle bundle = getIntent().getExtras();
		String quoteId = bundle != null ? bundle.getString("QUOTE") : null;
		if (null != quoteId) {
			quote = RealmRepository.getInstance().findServiceQuote(quoteId);
		}
		updateTexts();
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateTexts();
	}

	public void updateTexts() {
		// vehicle stays null when there is no quote, and that skips every text update below.
		Vehicle2 vehicle = null;
		if (null != quote) {
			// データベースの車両情報を検索。
			vehicle = RealmRepository.getInstance().findVehicleById(quote.getVehicleId());
		}

		// With no vehicle or no make, all three views keep the text from the layout.
		if (null != vehicle && null != vehicle.getMake()) {
			// The format has two %s slots, both filled with the make, and %% prints a literal
			// percent sign. For make "X" the first line reads "Maintains your new X warranty and
			// provides a logbook stamp".
			messageText.setText(String.format(
				"• Maintains your new %s warranty and provides a logbook stamp" +
					"\n\n" +
					"• Full car servicing that comes to you" +
					"\n\n" +
					"• All parts and oils meet %s specifications" +
					"\n\n" +
					"• Know the cost of your service in advance." +
					"\n\n" +
					"•  Save an average of 30%% compared to a dealership."
				, vehicle.getMake()
				, vehicle.getMake()
			));
			// The resource strings use plain replace instead of format, so every "%s" in them
			// becomes the make and no other format codes are processed.
			String makeString = getResources().getString(R.string.quote_opening).replace("%s", vehicle.getMake());
			openingText.setText(makeString);
			makeString = getResources().getString(R.string.quote_mechanics).replace("%s", vehicle.getMake());
			mechanicsText.setText(makeString);
		}
	}

	private void onErrorOk(DialogInterface dialogInterface, int i) {
		onBackPressed();
	}
}
