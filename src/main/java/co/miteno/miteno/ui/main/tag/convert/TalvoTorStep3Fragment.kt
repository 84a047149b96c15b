/*
 * Fills the third step of the tag conversion flow: the explanation texts, a close button and a
 * list of converted tags. It shares its TalvoTorViewModel with the hosting activity, so data set
 * in earlier steps is read here. The view must be inflated and the ViewModel fetched before
 * observers are attached. The list is rebuilt only when the general tags change, using whatever
 * converted tags are current at that moment.
 */
package co.miteno.miteno.ui.main.tag.convert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment2
import co.miteno.miteno.R
import databinding.ConvertTagsBinding3
import app.vehicle3.TagType as TagTypes
import talvotor.TalvoTorAdapter
import talvotor.TalvoTorViewModel

class TalvoTorStep3Fragment : BaseFragment2(), LifecycleObserver {

    private val adapter = TalvoTorAdapter()
    private lateinit var viewModel: TalvoTorViewModel
    private lateinit var binding: ConvertTagsBinding3

    private fun observeViewModel() {
        viewModel.businessType.observe(viewLifecycleOwner, Observer { purpose ->
            val businessText = when (purpose) {
                // A business type that matches neither case yields an empty name, so both
                // explanation strings are formatted with an empty argument.
                TagTypes.BUSINESS_PURPOSE -> resources.getString(R.string.trip_purpose)
                TagTypes.BUSINESS_CLIENT -> resources.getString(R.string.client)
                else -> ""
            }
            binding.convertExplanation1.text = resources.getString(R.string.convert_to_purpose_client_explanation_1, businessText)
            binding.convertExplanation2.text = resources.getString(R.string.convert_success_desc, businessText)
        })

        // Closing does not leave this screen directly; it fires the ViewModel's start event for
        // whoever observes it.
        binding.closeButton.setOnClickListener(::onClickConvert)

        binding.convertedTags.adapter = adapter
        binding.convertedTags.layoutManager = LinearLayoutManager(context)

        // Each converted tag is paired with whether it is among the general tags
        viewModel.generalTags.observe(viewLifecycleOwner, Observer { generalTags ->
            val allTags = viewModel.convertedTags.value ?: emptyList()
            // If converted tags are [A, B] and general tags are [B], the result is [(A, false),
            // (B, true)]; a change to the converted tags alone does not refresh the list.
            val result = allTags.map { tag -> tag to generalTags.contains(tag) }
            adapter.setTags(result)
            adapter.notifyDataSetChanged()
        })
    }

    private fun onClickConvert(v: View) {
        viewModel.startEvent.call()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The binding is assigned before observeViewModel, which touches its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tag_convert_step3, container, false)
        activity?.let {
            // Scoping to the activity gives every fragment of that activity the same ViewModel
            // instance.
            viewModel = ViewModelProvider(it).get(TalvoTorViewModel::class.java)
        }
        observeViewModel()
        return binding.root
    }
}
