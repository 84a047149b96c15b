/*
 * Shows a fixed list of client names as general tags on one onboarding page; setupTagList fills
 * the adapter once, right after the binding is inflated.
 */
package cyvonia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.tags3.TagAdapter
import app.vehicle3.TagType
import base.BaseFragment2
import co.miteno.miteno.R
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.AbstractLogbookPageBinding

class TagClientOnboardingFragment : BaseFragment2() {

    private lateinit var binding: AbstractLogbookPageBinding
    private val adapter = TagAdapter(false)

    private fun setupTagList() {
        // The flexbox layout wraps the tags into rows, and turning off nested scrolling leaves
        // scrolling to the enclosing page.
        binding.clientTags.layoutManager = FlexboxLayoutManager(context)
        binding.clientTags.adapter = adapter
        binding.clientTags.isNestedScrollingEnabled = false
        // Each name is paired with TagType.GENERAL, so all three tags share one type.
        adapter.setTags(CLIENT_TAGS.map { Pair(it, TagType.GENERAL) })
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<AbstractLogbookPageBinding>(inflater, R.layout.fragment_tag_client_onboarding, container, false)
        // Must run after binding is assigned, since reading the lateinit field earlier would
        // throw.
        setupTagList()
        return binding.root
    }

    companion object {
        private val CLIENT_TAGS = listOf("Northwind", "Telstra", "Cathay Pacific")

        fun newInstance() = TagClientOnboardingFragment()
    }
}
