package cyvonia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asLiveData
import app.tax.mileage.getAuthority
import app.user.usecase.ObserveCurrentUser
import base.BaseFragment2
import co.miteno.miteno.R
import databinding.LogbookBinding
import kotlinx.coroutines.flow.mapLatest
import org.kodein.di.instance

class TagMoreDetailsOnboardingFragment : BaseFragment2() {

    private lateinit var binding: LogbookBinding
    private val observeCurrentUser: ObserveCurrentUser by kodein.instance()
    /**
     * Follows the current user. mapLatest drops an unfinished lookup when a newer user arrives. A
     * null user or a country without a tax office gives null. In the pair, first is shown as text and second is
     * opened as a link.
     */
    private val taxOfficeInfo = observeCurrentUser.observe()
        .mapLatest { it?.country?.let { country -> getAuthority(country) } }
        .asLiveData()

    private fun openTaxOfficeLink(v: View) {
        // Taps do nothing until a value with a non-null link has arrived.
        val url = taxOfficeInfo.value?.second ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<LogbookBinding>(inflater, R.layout.fragment_tag_more_details_onboarding, container, false)
        bindClickListeners()
        // Tied to viewLifecycleOwner so updates stop once this view is destroyed and never touch a
        // stale binding.
        taxOfficeInfo.observe(viewLifecycleOwner) {
            // A null value keeps whatever text the layout already shows.
            val info = it ?: return@observe
            binding.explanation2.text = getString(R.string.purpose_client_onboarding_more_details_explanation_2, info.first)
            binding.title.text = info.first
        }
        return binding.root
    }

    private fun bindClickListeners() {
        binding.atoLogbookButton.setOnClickListener { openTaxOfficeLink(it) }
    }

    companion object {
        fun newInstance() = TagMoreDetailsOnboardingFragment()
    }
}
