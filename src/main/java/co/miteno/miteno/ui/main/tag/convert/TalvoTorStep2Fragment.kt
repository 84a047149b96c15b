/*
 * Second page of the tag conversion flow: it explains the conversion with a label for the chosen
 * business type, lists the tags that will be converted and starts the conversion. It shares the
 * activity's TalvoTorViewModel, so its back button sends cancelEvent, which the activity turns
 * into a move to page 0. The convert button calls convertTags, and the loading LiveData shows or
 * dismisses a progress dialog. viewModel has to be assigned in onCreateView before
 * observeViewModel runs, because both the observers and the button listeners read it.
 */
package co.miteno.miteno.ui.main.tag.convert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import base.BaseFragment2
import co.miteno.miteno.R
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.ConvertTagsBindingBase
import co.miteno.miteno.utils.dialog.ProgressDialog as WaitDialog
import app.logbook.filter.TagListAdapter
import talvotor.TalvoTorViewModel
import app.vehicle3.TagType as TagTypes

class TalvoTorStep2Fragment : BaseFragment2(), LifecycleObserver {

    private lateinit var viewModel: TalvoTorViewModel
    private lateinit var binding: ConvertTagsBindingBase
    private var progressDialog: WaitDialog? = null
    /**
     * The adapter is created once per fragment and is attached again to each new view in
     * observeViewModel, so its tags outlive a view rebuild.
     */
    private val tagAdapter: TagListAdapter = TagListAdapter()

    private fun observeViewModel() {
        viewModel.businessType.observe(viewLifecycleOwner) {
            // Only BUSINESS_PURPOSE and BUSINESS_CLIENT get a label string, and the same label is
            // inserted into all three explanation texts.
            val tagLabel = when (it) {
                TagTypes.BUSINESS_PURPOSE -> resources.getString(R.string.trip_purpose)
                TagTypes.BUSINESS_CLIENT -> resources.getString(R.string.client)
                else -> ""
            }
            binding.explanation1Text.text = resources.getString(R.string.convert_to_purpose_client_explanation_1, tagLabel)
            binding.explanation2Text.text = resources.getString(R.string.convert_to_purpose_client_explanation_2, tagLabel)
            binding.explanation3Text.text = resources.getString(R.string.convert_to_purpose_client_explanation_3, tagLabel)
        }

        binding.generalTagsList.adapter = tagAdapter
        // A FlexboxLayoutManager places the tags in rows that wrap, not in a single column.
        binding.generalTagsList.layoutManager = FlexboxLayoutManager(context)
        binding.generalTagsList.isNestedScrollingEnabled = false

        binding.backButton.setOnClickListener {
            // The activity observes cancelEvent and moves the pager back to page 0.
            viewModel.cancelEvent.call()
        }
        binding.convertTagsButton.setOnClickListener {
            startConvert()
        }

        // Each emitted list replaces the adapter's tags and redraws the whole list.
        viewModel.convertedTags.observe(viewLifecycleOwner) { tags ->
            tagAdapter.setTags(tags)
            tagAdapter.notifyDataSetChanged()
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            setConvertingProgress(loading)
        }
    }

    private fun setConvertingProgress(loading: Boolean) {
        // The null check keeps a single dialog. For true, true, false, the first true shows a
        // dialog, the second does nothing and false dismisses it and clears the field. A false
        // with no dialog does nothing.
        if (loading && progressDialog == null) {
            progressDialog = WaitDialog(activity, R.string.converting_tags_please_wait).also {
                it.show()
            }
        } else if (!loading && progressDialog != null) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    private fun startConvert() {
        viewModel.convertTags()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tag_convert_step2, container, false)
        // Scoped to the activity, so this page shares the view model and its events with
        // TalvoTorActivity and the other pages.
        activity?.let {
            viewModel = ViewModelProvider(it).get(TalvoTorViewModel::class.java)
        }
        // Runs after the view model is assigned and uses viewLifecycleOwner, so the observers stop
        // when this view is destroyed.
        observeViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        // The loading observer shows the dialog again when the view is recreated.
        progressDialog?.dismiss()
        // Clearing the field lets the next true from loading create a fresh dialog for the new
        // view.
        progressDialog = null
        super.onDestroyView()
    }

}
