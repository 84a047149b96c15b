/*
 * Lists a vehicle's fault codes and acts as the view for DtcPresenter. It is opened through
 * intentFor with a vehicle ID, which onCreate passes to the presenter. The presenter then fills
 * the list through clearItems, which must run before setItems because it builds the adapter. It
 * also calls showLoading and hideActions, which set and clear a callback on the shared
 * VehicleConnectionManager that asks the presenter to refresh. Swipe-to-refresh asks for a sync,
 * and updateView stops the spinner afterwards.
 */
package co.miteno.miteno.ui.main.car_health.dtc

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.flow.FlowDialogController as AssistancePresenter
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.car_health.assistance.AssistanceActivity
import co.miteno.miteno.ui.main.car_health.dtc_history.DTCHistoryActivity
import databinding.RefreshableListBinding
import app.datastore2.SessionManager
import app.datastore2.VehicleConnectionManager
import device.VoidCallback
import app.dtc.ui.DtcAdapter
import app.dtc.ui.DtcListener
import app.dtc.ui.DtcPresenter
import app.dtc.ui.DtcView
import app.dtc.ui.ListItem
import app.concurrent.FeatureSettings
import app.trends4.MvpActivity
import app.vehicle3.FaultCode
import java.util.Locale

class DTCActivity : MvpActivity<DtcView, DtcPresenter>(), DtcView {
    /**
     * Replaced by a new instance each time the user asks to clear codes, so only the latest one is
     * kept.
     */
    var assistancePresenter: AssistancePresenter? = null
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { presenter.syncDtcs() }
    /**
     * Set on VehicleConnectionManager while the presenter shows loading, so incoming data triggers
     * presenter.onRefresh.
     */
    private val retryAction = VoidCallback { presenter.onRefresh() }
    private val dtcListener: DtcListener = object : DtcListener {
        override fun onClearDtcs() {
            assistancePresenter = AssistancePresenter(this@DTCActivity)
            assistancePresenter?.show2()
        }

        override fun onDtcClicked(code: FaultCode) {}
        override fun onHeaderClicked() {}
        // Opens the history screen for the vehicle ID the presenter holds at that moment.
        override fun onHistoryClicked() {
            startActivity(
                DTCHistoryActivity.newIntent(
                    this@DTCActivity,
                    presenter.vehicleId
                )
            )
        }
    }
    private var adapter: DtcAdapter? = null
    private lateinit var binding: RefreshableListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dtc)
        binding.lifecycleOwner = this
        setupToolbar(binding.toolbar)
        setupAssistanceButton()
        // The activity must be launched with extras, as intentFor does it; a missing Bundle throws
        // here, while a missing ID is passed on as null.
        val vehicleId = intent.extras!!.getString(EXTRA_VEHICLE_ID)
        presenter.loadVehicle(vehicleId)
    }

    override fun onDestroy() {
        presenter.showProgress()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.reload()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStop()
    }

    private fun setupAssistanceButton() {
        val button = binding.actionButton
        button.setOnClickListener { requestAssistance() }
        // The click handler is set either way; the feature setting only decides whether the button
        // is shown.
        if (FeatureSettings.create().isEnabled(FeatureSettings.Feature.CALL_FOR_ASSISTANCE)) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Demo sessions are stopped first. Otherwise the assistance screen opens only when the default
     * locale's country is AU, and any other region gets a dialog saying the service is
     * unavailable.
     */
    fun requestAssistance() {
        val sessionManager = SessionManager.getInstance()
        if (sessionManager.isDemoMode) {
            AlertDialog.Builder(this)
                .setTitle("Service not available")
                .setMessage("This service is not available in the demo account, sorry.")
                .setPositiveButton(android.R.string.ok, null)
                .show()
            return
        }

        if (Locale.getDefault().country == "AU") {
            startActivity(AssistanceActivity.newIntent(this))
        } else {
            AlertDialog.Builder(this)
                .setTitle("Service not available")
                .setMessage("This service is not yet available in your area, sorry. We are constantly expanding our service area.")
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /**
     * Builds a new adapter bound to dtcListener and hooks up swipe-to-refresh, dropping any rows
     * shown before.
     */
    override fun clearItems() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = DtcAdapter(dtcListener)
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener(refreshListener)
    }

    /**
     * Needs clearItems to have created the adapter and needs a non-null list; if either is null
     * this throws. The whole list is redrawn rather than compared with the old one.
     */
    override fun setItems(items: ArrayList<ListItem<*>>?) {
        adapter!!.setItems(items!!)
        adapter!!.notifyDataSetChanged()
    }

    override fun hideActions() {
        // Removes the retry callback set by showLoading, so connection data no longer triggers a
        // refresh.
        VehicleConnectionManager.getInstance().clearDataCallback()
    }

    override fun showLoading() {
        VehicleConnectionManager.getInstance().setDataCallback(retryAction)
    }

    override fun updateView() {
        // Posted so the spinner is turned off on the view's UI queue, after any work already
        // waiting there.
        binding.swipeRefresh.post { binding.swipeRefresh.isRefreshing = false }
    }

    override fun createPresenter(): DtcPresenter {
        return DtcPresenter()
    }

    companion object {
        private const val EXTRA_VEHICLE_ID = "VEHICLE_ID"

        @JvmStatic
        fun intentFor(context: Context, vehicleId: String?): Intent {
            val intent = Intent(context, DTCActivity::class.java)
            intent.putExtra(EXTRA_VEHICLE_ID, vehicleId)
            return intent
        }
    }
}
