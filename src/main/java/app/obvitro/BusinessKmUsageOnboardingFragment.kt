/*
 * Shows a bottom sheet that pages through the three business km usage onboarding fragments in a
 * ViewPager2, with tab dots from a TabLayout. Two buttons move the pager: primaryButton goes one
 * page back and secondaryButton one page forward, and on the last page it dismisses the sheet. A
 * page-change callback sets what the buttons show for each position. The page index is used in
 * three places (goToPreviousPage, goToNextPage and the callback), and the adapter's count must
 * match them. show() opens the sheet only if no fragment with this class's name as tag is already
 * present.
 */
package app.obvitro

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import base.BaseBottomSheetDialogFragment
import co.miteno.miteno.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.BusinessKmUsageOnboardingDialogBinding

class BusinessKmUsageOnboardingFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BusinessKmUsageOnboardingDialogBinding

    /**
     * The sheet dismisses with an animation and skips the collapsed state, so a downward drag
     * hides it instead of leaving it half open.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setDismissWithAnimation(true)
            behavior.apply {
                skipCollapsed = true
                state = 3
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The value returned by super is ignored; the inflated binding root is the view that is
        // used.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BusinessKmUsageOnboardingDialogBinding.inflate(inflater, container, false)
        // Ties the binding's observation to the view lifecycle rather than to the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        setUpPager()
        return binding.root
    }

    /**
     * The View parameter exists only so that a function reference to this method fits
     * setOnClickListener.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: View) = goToPreviousPage()

    @Suppress("UNUSED_PARAMETER")
    private fun onNextClick(view: View) = goToNextPage()

    /**
     * On page 0 nothing happens; primaryButton is invisible there anyway.
     */
    private fun goToPreviousPage() {
        when (binding.pager.currentItem) {
            1 -> binding.pager.setCurrentItem(0, true)
            2 -> binding.pager.setCurrentItem(1, true)
        }
    }

    /**
     * Page 2 is the last one, so moving forward from it closes the sheet instead of paging.
     */
    private fun goToNextPage() {
        when (binding.pager.currentItem) {
            0 -> binding.pager.setCurrentItem(1, true)
            1 -> binding.pager.setCurrentItem(2, true)
            2 -> dismiss()
        }
    }

    private fun setUpPager() {
        binding.pager.adapter = OnboardingPagerAdapter(this)
        binding.pager.offscreenPageLimit = 2 // all three pages stay loaded
        // attach() creates one tab per adapter item and keeps the selected tab in step with the
        // pager.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position -> configureTab(tab, position) }.attach()
        binding.primaryButton.setOnClickListener(::onBackClick)
        binding.secondaryButton.setOnClickListener(::onNextClick)
        // onPageSelected runs both for swipes and for setCurrentItem, so the buttons stay correct
        // either way.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        // INVISIBLE, not GONE, so the layout does not shift when the back button
                        // comes back on page 1.
                        binding.primaryButton.visibility = View.INVISIBLE
                        binding.secondaryButton.setText(R.string.next)
                    }
                    1 -> {
                        binding.primaryButton.visibility = View.VISIBLE
                        binding.secondaryButton.setText(R.string.next)
                    }
                    2 -> {
                        binding.primaryButton.visibility = View.VISIBLE
                        // On the last page the forward button gets the continue label, because
                        // pressing it dismisses the sheet.
                        binding.secondaryButton.setText(R.string.continue_text)
                    }
                }
            }
        })
    }

    private fun configureTab(@Suppress("UNUSED_PARAMETER") tab: TabLayout.Tab, @Suppress("UNUSED_PARAMETER") position: Int) {
        // Tabs are left without text or icon.
    }

    /**
     * Creates a new page fragment for each position when ViewPager2 needs one; any position other
     * than 0 to 2 throws.
     */
    private class OnboardingPagerAdapter(
        fragment: Fragment,
    ) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> BusinessKmUsageOnboarding1Fragment()
                1 -> BusinessKmUsageOnboarding2Fragment()
                2 -> BusinessKmUsageOnboarding3Fragment()
                else -> throw IllegalStateException()
            }
        }

        /**
         * Must stay 3 to match the when branches here and the page indices used by the buttons.
         */
        override fun getItemCount() = 3
    }

    companion object {
        /**
         * The class name is used as the tag, so a second call finds the sheet already added and
         * does not open another.
         */
        fun show(supportFragmentManager: FragmentManager) {
            val tag = BusinessKmUsageOnboardingFragment::class.java.name
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                BusinessKmUsageOnboardingFragment().show(
                    supportFragmentManager,
                    tag
                )
            }
        }
    }
}
