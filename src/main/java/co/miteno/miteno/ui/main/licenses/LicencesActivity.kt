/*
 * Lists licences from LicencesViewModel in a data-bound RecyclerView under a toolbar. Tapping a
 * row opens that licence's URL in whatever app handles ACTION_VIEW.
 */
package co.miteno.miteno.ui.main.licenses

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.companion.setupToolbar
import co.miteno.miteno.R
import databinding.ToolbarListBinding
import licence.LicenceListAdapter
import licence.LicencesViewModel

class LicencesActivity : AppCompatActivity() {

    lateinit var binding: ToolbarListBinding
    private val viewModel: LicencesViewModel by viewModels()

    private fun openUrl(url: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_licenses)
        // LiveData in the binding only updates the views while a lifecycle owner is set.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        val adapter = LicenceListAdapter { licence ->
            openUrl(licence.url)
        }

        // Each new list from the view model is passed to the adapter with submitList, and the
        // observer stops when the activity is destroyed.
        viewModel.licences.observe(this, Observer { licences ->
            adapter.submitList(licences)
        })

        binding.recyclerView.adapter = adapter

        val toolbar = binding.toolbar
        toolbar.apply {
            setupToolbar(this@LicencesActivity, this)
        }
    }
}
