/*
 * Shows the static first page of the onboarding dialog's pager; it only inflates its layout and
 * returns the root view.
 */
package cyvonia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import base.BaseFragment2
import co.miteno.miteno.R
import databinding.LogbookPageBinding

class TagPurposeClientOnboardingFragment : BaseFragment2() {

    private lateinit var binding: LogbookPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here before setupViews runs, because the lateinit field throws
        // if it is read earlier.
        binding = DataBindingUtil.inflate<LogbookPageBinding>(inflater, R.layout.fragment_tag_purpose_client_onboarding, container, false)
        setupViews()
        return binding.root
    }

    private fun setupViews() {

    }

    companion object {
        fun newInstance() = TagPurposeClientOnboardingFragment()
    }
}
