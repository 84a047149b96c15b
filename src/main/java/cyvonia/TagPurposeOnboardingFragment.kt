/*
 * Shows a fixed list of purpose names as general tags on the second page of the onboarding pager;
 * setupTagList fills the adapter once, right after the binding is inflated.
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
import databinding.DetailListBinding

class TagPurposeOnboardingFragment : BaseFragment2() {

    private lateinit var binding: DetailListBinding
    private val adapter = TagAdapter(false)

    private fun setupTagList() {
        // The flexbox layout wraps the tags into rows, and turning off nested scrolling leaves
        // scrolling to the enclosing page.
        binding.detailList.layoutManager = FlexboxLayoutManager(context)
        binding.detailList.adapter = adapter
        binding.detailList.isNestedScrollingEnabled = false
        // Each of the five names is paired with TagType.GENERAL, so all the tags share one type.
        adapter.setTags(PURPOSE_TAGS.map { Pair(it, TagType.GENERAL) })
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<DetailListBinding>(inflater, R.layout.fragment_tag_purpose_onboarding, container, false)
        // Must run after binding is assigned, since reading the lateinit field earlier would
        // throw.
        setupTagList()
        return binding.root
    }

    companion object {
        private val PURPOSE_TAGS = listOf("Project Meeting", "Site Check", "Presentation", "Client Lunch", "Inspection")

        fun newInstance() = TagPurposeOnboardingFragment()
    }
}
