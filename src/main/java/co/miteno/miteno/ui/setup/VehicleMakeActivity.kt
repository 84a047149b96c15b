/*
 * Runs a screen where the user gives a vehicle record a nickname, make, model and year, then moves
 * on to the config screen. The make list starts from bundled data and is replaced by the remote
 * list when that request returns a non-empty one. Models are fetched for each chosen make, with
 * bundled models as the fallback, and kept in modelsByMake. onResume loads the user's record
 * through blocking use-case calls. The network callbacks restore the saved make and model once
 * their adapters exist, and the continue tap writes the chosen values back through updateRalleTra.
 */
package co.miteno.miteno.ui.setup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.user.usecase.GetCurrentUserUseCase
import api.requests.CarCheckApi
import app.callbacks.IndexedResultCallback
import app.callbacks.Outcome
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import app.di.AppModule
import app.domain.model.RalleTra
import kotlinx.coroutines.runBlocking
import org.kodein.di.instance
import app.ralletra.GetOrCreateRalleTra
import app.ralletra.UpdateRalleTra
import api.responses.MakeModelResponse
import api.responses.MakesResponse
import app.datastore2.SessionManager
import app.ble.device.VehicleData

class VehicleMakeActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    private lateinit var fldNickname: EditText
    private lateinit var spinMake: Spinner
    private lateinit var spinModel: Spinner
    private lateinit var spinYear: Spinner

    /**
     * Set in resetValues and left unchanged when there is no current user. While it is null, the
     * saved make, model and year are not restored and continuing saves nothing.
     */
    private var vehicle: RalleTra? = null
    private var makeAdapter: ArrayAdapter<String>? = null
    private var modelAdapter: ArrayAdapter<String>? = null
    private var yearAdapter: ArrayAdapter<String>? = null

    /**
     * Holds the last make passed to loadModels. It lets loadModels skip a repeat request, and it
     * lets fetchModels ignore spinner updates for a make that is no longer current.
     */
    private var selectedMake: String? = null
    /**
     * The key is nullable because loadModels and fetchModels accept a null make.
     */
    private val modelsByMake = HashMap<String?, List<String>>()
    private var makes: List<String>? = null
    private var years: ArrayList<String> = arrayListOf()

    private val getOrCreateRalleTra: GetOrCreateRalleTra by AppModule.getDependencies().instance()
    private val updateRalleTra: UpdateRalleTra by AppModule.getDependencies().instance()
    private val getCurrentUser: GetCurrentUserUseCase by AppModule.getDependencies().instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_make)

        fldNickname = findViewById(R.id.make_fld_nickname)
        spinMake = findViewById(R.id.make_spin_make)
        spinModel = findViewById(R.id.make_spin_model)
        spinYear = findViewById(R.id.make_spin_year)

        // Bundled makes are loaded first so the list still has entries when the remote request
        // fails.
        makes = VehicleData.getMakeNames(this)

        // On failure, a null result or an empty remote list, the bundled makes stay in place.
        CarCheckApi.requestCarCheck(object : IndexedResultCallback {
            override fun <T> onIndexedResult(outcome: Outcome, index: Int, result: T, error: Exception?) {
                if (outcome != Outcome.Success || result == null) {
                    showOfflineMakesToast()
                } else {
                    (result as MakesResponse).makes?.takeIf { it.isNotEmpty() }?.let { makes = it }
                }
                makeAdapter = ArrayAdapter(
                    this@VehicleMakeActivity,
                    R.layout.miteno_spinner_item,
                    makes.orEmpty()
                )
                makeAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinMake.adapter = makeAdapter
                // The saved make is selected if present, otherwise position 0, and models for that
                // make are loaded without waiting for a selection.
                val savedMakePos = vehicle?.make?.let { makeAdapter!!.getPosition(it) } ?: -1
                if (savedMakePos >= 0) spinMake.setSelection(savedMakePos)
                // Models load for the saved make or, failing that, for the first entry. For
                // example, a saved make not in the list gives -1, which maxOf turns into position
                // 0.
                loadModels(makeAdapter!!.getItem(maxOf(savedMakePos, 0)))
            }
        })

        // Only the make spinner gets this listener, and onItemSelected also ignores any other
        // parent.
        spinMake.onItemSelectedListener = this

        years = VehicleData.getYears()
        yearAdapter = ArrayAdapter(this, R.layout.miteno_spinner_item, years)
        yearAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinYear.adapter = yearAdapter
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (parent != spinMake) return
        val make = parent.getItemAtPosition(position) as String
        loadModels(make)

        // Initialize fields from the vehicle record, if available
        val v = vehicle
        // The model is looked up in whichever model adapter is current at this moment. Once the
        // fetched list arrives, restoreSavedModel repeats the model lookup for the same make.
        if (SessionManager.getInstance().currentSession() != null &&
            v != null && v.make != null &&
            make == v.make) {
            val modelPosition = modelAdapter?.getPosition(v.model) ?: -1
            if (modelPosition >= 0 && modelPosition <= spinModel.count) {
                spinModel.setSelection(modelPosition)
            }
            // The saved year is matched as text, so a year of 2015 must appear as "2015" among the
            // VehicleData.getYears entries.
            val yearPosition = yearAdapter!!.getPosition(v.year.toString())
            if (yearPosition >= 0 && yearPosition <= spinYear.count) {
                spinYear.setSelection(yearPosition)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onResume() {
        super.onResume()
        MiteNoApplication.getInstance().trackActivityScreen(this, "Add vehicle - Car details")
        // The record is reloaded on every resume, so returning to this screen shows what was last
        // saved.
        resetValues()
    }

    private fun resetValues() {
        // runBlocking holds the main thread until the use case returns. With no current user,
        // vehicle and the fields keep their previous values.
        val user = runBlocking { getCurrentUser() }
        if (user == null) {
            return
        }
        vehicle = runBlocking { getOrCreateRalleTra(user.id) }
        vehicle?.displayName?.let { fldNickname.setText(it) }
        // makeAdapter is null until the makes callback has run, and that callback restores the
        // make selection itself.
        makeAdapter?.let { adapter ->
            vehicle?.make?.let { make ->
                val make_pos = adapter.getPosition(make)
                if (make_pos >= 0 && make_pos <= spinMake.count) {
                    spinMake.setSelection(make_pos)
                }
            }
        }
    }

    /**
     * A cached model list is shown at once, and the request still runs so the list can be
     * refreshed. Calling again with the same make does nothing, even if the earlier request has
     * not finished.
     */
    fun loadModels(make: String?) {
        if (make == selectedMake) return

        selectedMake = make
        modelsByMake[make]?.let {
            modelAdapter = ArrayAdapter(this, R.layout.miteno_spinner_item, it)
            modelAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinModel.adapter = modelAdapter
        }

        fetchModels(make)
    }

    /**
     * Only a response for the currently selected make replaces the model spinner. Responses for
     * other makes are only stored in modelsByMake.
     */
    private fun fetchModels(make: String?) {
        CarCheckApi.requestModelCheck(make, object : IndexedResultCallback {
            override fun <T> onIndexedResult(outcome: Outcome, index: Int, result: T, error: Exception?) {
                // The bundled models for the requested make are the fallback when the request
                // fails, returns null or returns an empty list.
                var models = VehicleData.getModelsForMake(this@VehicleMakeActivity, make)
                if (outcome != Outcome.Success || result == null) {
                    showOfflineModelsToast()
                } else {
                    val fetched = (result as MakeModelResponse).models
                    if (!fetched.isNullOrEmpty()) {
                        models = fetched
                    }
                }
                // When neither the request nor the bundled data gives models, nothing is cached
                // and the spinner keeps its previous adapter.
                if (models != null) {
                    modelsByMake[make] = models
                    if (make == selectedMake) {
                        modelAdapter = ArrayAdapter(this@VehicleMakeActivity, R.layout.miteno_spinner_item, models)
                        modelAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        spinModel.adapter = modelAdapter
                        restoreSavedModel(make)
                    }
                }
            }
        })
    }

    /**
     * Selects the saved model only when a session exists and the fetched make equals the saved
     * make. A model missing from the list leaves the selection as it is.
     */
    private fun restoreSavedModel(make: String?) {
        val v = vehicle
        if (SessionManager.getInstance().currentSession() != null &&
            v != null && v.make != null && make == v.make) {
            val modelPosition = modelAdapter!!.getPosition(v.model)
            if (modelPosition >= 0) spinModel.setSelection(modelPosition)
        }
    }

    /**
     * A spinner's selectedItem is null when it has no adapter or an empty one, such as the model
     * spinner before any models have loaded.
     */
    private fun isSelectionComplete(): Boolean {
        return spinMake.selectedItem != null &&
                spinModel.selectedItem != null &&
                spinYear.selectedItem != null
    }

    /**
     * Returns silently unless all three spinners have a selection. The year text is parsed with
     * toInt, so the year entries must be numeric.
     */
    fun makeContinueTapped(view: View?) {
        if (!isSelectionComplete()) return

        val vehicleName = fldNickname.text.toString()
        val make = spinMake.selectedItem as String
        val model = spinModel.selectedItem as String
        val year = (spinYear.selectedItem as String).toInt()

        // The result of updateRalleTra replaces vehicle. When vehicle is null, nothing is saved
        // but the next screen still opens.
        vehicle?.let {
            vehicle = runBlocking {
                updateRalleTra(it.copy(
                    year = year,
                    make = make,
                    model = model,
                    displayName = vehicleName
                ))
            }
        }
        startActivity(Intent(this, VehicleConfigActivity::class.java))
    }

    /**
     * Shown when the make request fails, after which the bundled makes are used.
     */
    private fun showOfflineMakesToast() {
        Toast.makeText(this, R.string.warning_offline_makes, Toast.LENGTH_SHORT).show()
    }

    private fun showOfflineModelsToast() {
        Toast.makeText(this, R.string.warning_offline_models, Toast.LENGTH_SHORT).show()
    }
}
