/*
 * Shows the unit settings as a list that the presenter fills in. onCreate inflates the layout,
 * sets up the toolbar, reads six string arrays and passes them to the presenter. The presenter
 * later calls back onTagsSelected with the items to show. Saving goes through the presenter, which
 * then calls onDismiss to close the screen or onRetry to show a toast.
 */
package co.miteno.miteno.ui.units

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.R
import app.trends4.MvpActivity
import vehicle.events.PairingCallbacks
import units.UnitItem
import units.UnitsAdapter
import units.UnitsPresenter
import app.companion.setupToolbar

class UnitsActivity : MvpActivity<PairingCallbacks, UnitsPresenter>(), PairingCallbacks {

    private lateinit var recyclerView: RecyclerView

    /**
     * recyclerView is assigned in onCreate, so this callback must not arrive before then or the
     * lateinit access throws. Each call builds a new adapter and replaces the old one.
     */
    override fun onTagsSelected(unitItems: List<UnitItem>) {
        val adapter = UnitsAdapter(unitItems)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_units)
        recyclerView = findViewById(R.id.recycler_view)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The !! throws a NullPointerException if the layout has no view with the toolbar id.
        setupToolbar(toolbar!!)
        // The first array holds the section titles and is passed on its own. The five arrays after
        // it hold the options.
        val sectionNames = resources.getStringArray(R.array.settings_units_items)
        val fuelMeasureItems = resources.getStringArray(R.array.settings_fuel_measure_items)
        val distanceItems = resources.getStringArray(R.array.settings_distance_items)
        val economyItems = resources.getStringArray(R.array.settings_economy_items)
        val emissionsItems = resources.getStringArray(R.array.settings_emissions_items)
        val currencyItems = resources.getStringArray(R.array.settings_currency_items)
        // One option list per section, in the order of the section names
        presenter.loadUnits(sectionNames, arrayOf(fuelMeasureItems, distanceItems, economyItems, emissionsItems, currencyItems))
    }

    fun onSaveClicked(view: View){
        presenter.saveUnits();
    }

    override fun onDismiss() {
        finish()
    }

    override fun createPresenter(): UnitsPresenter {
        return UnitsPresenter()
    }

    /**
     * Only shows a short toast with the saving-to-cloud text. Nothing is retried here.
     */
    override fun onRetry() {
        Toast.makeText(this, getString(R.string.saving_to_cloud), Toast.LENGTH_SHORT).show()
    }
}
