/*
 * Shows a list of export types from the view model in a recycler, and tapping an item opens the
 * export screen that matches the class in the item's navigateTo. While being created it may set
 * result code 8247. That happens when the onboarding store's secondValue is positive, which it
 * then zeroes, or when the saved state says the result was already set. The resultSet flag is
 * written in onSaveInstanceState so that a recreated screen sets the result again. Each creation
 * also sends one analytics event.
 */
package co.miteno.miteno.ui.dataexport

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import base.ToolbarActivity
import co.miteno.miteno.R
import app.datastore2.SettingsRealmStore as OnboardingManager
import databinding.AppBarRecyclerBinding
import navigation.ui.NavigationAdapter
import org.kodein.di.instance
import dataexport.DataExportTypeViewModel
import settings.navigation.TitleDescriptionNavigationItemUiModel

class DataExportTypeActivity : ToolbarActivity() {

    lateinit var binding: AppBarRecyclerBinding
    private val onboardingManager by instance<OnboardingManager>()
    private val exportTypeViewModel by viewModels<DataExportTypeViewModel>()
    /**
     * Records whether setResult was called, so onSaveInstanceState can carry it across recreation
     * under the "resultSet" key.
     */
    private var resultSet = false
    private fun navigateToExport(model: TitleDescriptionNavigationItemUiModel) {
        // The match compares class objects, so a navigateTo value other than these three classes
        // does nothing.
        when (model.navigateTo) {
            AllDataExportActivity::class.java -> openAllDataExport()
            BusinessExportActivity::class.java -> openBusinessExport()
            ATODataExportActivity::class.java -> openAtoDataExport()
        }
    }

    private fun openAllDataExport() {
        Intent(this, AllDataExportActivity::class.java).also {
            startActivity(it)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /** Setup the RV Adapter **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<AppBarRecyclerBinding>(
            this,
            R.layout.activity_data_export_type
        ).also {
            binding = it // set the binding instance
            it.lifecycleOwner = this // Life cycle aware
            it.viewModel = exportTypeViewModel // Setup view model

            /** Setup RV with Adapter  **/
            it.recyclerView.adapter = NavigationAdapter { itemView, itemModel ->
                navigateToExport(itemModel)
            }.also { adapter ->
                exportTypeViewModel.getTypes().observe(this, Observer {
                    adapter.submitList(it)
                })
            }
            // This must run after binding is assigned above, because setupToolbar reads
            // binding.toolbar.
            setupToolbar()
        }

        // The result is set only while secondValue is positive, and again when the screen is
        // recreated after setting it. Zeroing it first means later openings of this screen do not
        // set it again.
        if (onboardingManager.getSecondValue() > 0 || savedInstanceState?.getBoolean("resultSet") == true) {
            onboardingManager.setSecondValue(0)
            resultSet = true
            // The result code is set without data and reaches the caller only when this screen
            // finishes.
            setResult(8247)
        }
        Analytics.tracker.track("export_type_s")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The onCreate check reads this flag back to restore the result after recreation.
        outState.putBoolean("resultSet", resultSet)
    }

    private fun openAtoDataExport() {
        ATODataExportActivity.start(this)
    }

    private fun openBusinessExport() {
        BusinessExportActivity.start(this)
    }

    companion object
}
