/*
 * Shows the list of service quotes for one vehicle and sends each tap to another quote screen. The
 * vehicle id arrives as an intent extra and goes to the presenter in onCreate. From then on the
 * presenter drives the view through showProgress and showQuotes. showQuotes needs showProgress to
 * have run first, because only showProgress creates the adapter. Each list callback and the
 * assistance button open a further screen using data read from a VehicleProfile.
 */
package co.miteno.miteno.ui.main.service_quote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import app.vehicle3.VehicleProfile;

import java.util.ArrayList;

import app.trip.ui.ServiceQuoteAdapter;
import app.trip.ui.QuoteListener;
import app.trip.ui.ListItem;
import app.trip.ui.ServiceQuotePresenter;
import app.trip.ui.QuoteView;

import app.trends4.MvpActivity;

public class ServiceQuoteActivity extends MvpActivity<QuoteView, ServiceQuotePresenter> implements QuoteView {
	private RecyclerView recyclerView;
	ServiceQuoteAdapter adapter;
	private View assistanceButton;

	private void initViews() {
		recyclerView = findViewById(R.id.list);
		assistanceButton = findViewById(R.id.btn_assistance);
		assistanceButton.setOnClickListener(this::onAssistanceClick);
	}

	/**
	 * Labour, optional and parts taps all open the shared content screen with that section's
	 * header and content. Detail taps open booking and service taps open info, and both of those
	 * pass only the quote id.
	 */
	private final QuoteListener itemListener = new QuoteListener() {
		@Override
		public void onLabourSelected(VehicleProfile quote) {
			startActivity(ServiceQuoteContentActivity.createIntent(ServiceQuoteActivity.this, quote.getLabourHeader(), quote.getLabourContent()));
		}

		@Override
		public void onDetailSelected(VehicleProfile quote) {
			startActivity(ServiceQuoteBookActivity.createIntent(ServiceQuoteActivity.this, quote.getId()));
		}

		@Override
		public void onOptionalSelected(VehicleProfile quote) {
			startActivity(ServiceQuoteContentActivity.createIntent(ServiceQuoteActivity.this, quote.getOptionalHeader(), quote.getOptionalContent()));
		}

		@Override
		public void onServiceSelected(VehicleProfile quote) {
			startActivity(ServiceQuoteInfoActivity.createIntent(ServiceQuoteActivity.this, quote.getId()));
		}

		@Override
		public void onPartsSelected(VehicleProfile quote) {
			startActivity(ServiceQuoteContentActivity.createIntent(ServiceQuoteActivity.this, quote.getPartsHeader(), quote.getPartsContent()));
		}
	};

	public static Intent createIntent(Context context, String vehicleId) {
		Intent intent = new Intent(context, ServiceQuoteActivity.class);
		intent.putExtra("VEHICLE_ID", vehicleId);
		return intent;
	}

	@Override
	public void showProgress() {
		// Each call builds a new adapter with no items, replacing the previous one until
		// showQuotes fills it again.
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ServiceQuoteAdapter(itemListener);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void showQuotes(ArrayList<ListItem> items) {
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_quote);

		initViews();

		Bundle bundle = getIntent().getExtras();
		// The key matches the one written by createIntent.
		String vehicleId = bundle.getString("VEHICLE_ID");
		getPresenter().onRegistrationEntered(vehicleId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The refresh runs on every resume, including the first one that follows onCreate.
		getPresenter().onRefresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPresenter().onPause();
	}

	private void requestAssistance() {
		// Reads the presenter's quote field at tap time, so the button books whichever quote the
		// presenter holds at that moment.
		itemListener.onDetailSelected(getPresenter().quote);
	}

	private void onAssistanceClick(View view) {
		requestAssistance();
	}

	@Override
	public ServiceQuotePresenter createPresenter() {
		return new ServiceQuotePresenter();
	}
}
