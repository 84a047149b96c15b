/*
 * Runs a four-page onboarding walkthrough in a full-width dialog without a title. setupPager links
 * a ViewPager2 to a tab strip and switches which buttons show. Before the last page, the close and
 * next buttons show; on the last page, only the skip button shows. Next moves forward one page,
 * while close and skip both just dismiss. A private FragmentStateAdapter builds the pages on
 * demand in a fixed order.
 */
package cyvonia

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import base.BaseDiFragment
import co.miteno.miteno.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.OnboardingTabsBinding
import kotlin.math.min

class TagPurposeClientOnboardingDialog : BaseDiFragment() {

    private lateinit var binding: OnboardingTabsBinding

    private lateinit var pagerAdapter: TagPurposePagerAdapter

    private fun setupPager() {
        pagerAdapter = TagPurposePagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // The mediator makes one tab per page and keeps the selected tab and the pager position in
        // step.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::onTabConfigured).attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With four pages the last index is 3, so pages 0 to 2 show close and next, and
                // page 3 shows only skip; INVISIBLE keeps the hidden buttons' space so nothing
                // shifts.
                if (position == pagerAdapter.itemCount - 1) {
                    binding.primaryButton.visibility = View.INVISIBLE
                    binding.tertiaryButton.visibility = View.INVISIBLE
                    binding.secondaryButton.visibility = View.VISIBLE
                } else {
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.tertiaryButton.visibility = View.VISIBLE
                    binding.secondaryButton.visibility = View.INVISIBLE
                }
            }
        })

        binding.primaryButton.setOnClickListener(::onCloseClick)
        binding.tertiaryButton.setOnClickListener(::onNextClick)
        binding.secondaryButton.setOnClickListener(::onSkipClick)
    }

    private fun onTabConfigured(tab: TabLayout.Tab, tabPosition: Int) {

    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    private fun onNextClick(view: View) {
        goToNextPage()
    }

    private fun onSkipClick(view: View) {
        dismissAndSkip()
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun dismissAndSkip() {
        dismiss()
    }

    private fun goToNextPage() {
        val index = binding.viewPager.currentItem + 1
        // Next is only visible on pages 0 to 2, so index here runs from 1 to 3.
        binding.viewPager.setCurrentItem(min(index, pagerAdapter.itemCount), true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The feature has to be requested before the dialog gets its content, which is why it
        // happens here, ahead of onCreateView.
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val li = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<OnboardingTabsBinding>(li, R.layout.dialog_tag_purpose_client_onboarding, null, false)
        setupPager()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Widens the window to the full screen width and lets content set the height; the ?. calls
        // skip this when there is no dialog or window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Passing the dialog fragment makes each page its child fragment, tied to its lifecycle.
     */
    private class TagPurposePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            // The button switching above depends on this order, with the tax office details page
            // at position 3 as the last page.
            return when (position) {
                0 -> TagPurposeClientOnboardingFragment.newInstance()
                1 -> TagPurposeOnboardingFragment.newInstance()
                2 -> TagClientOnboardingFragment.newInstance()
                3 -> TagMoreDetailsOnboardingFragment.newInstance()
                else -> throw IllegalStateException()
            }
        }

        override fun getItemCount() = 4
    }
}
