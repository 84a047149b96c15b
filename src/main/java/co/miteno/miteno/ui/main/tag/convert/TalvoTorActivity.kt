/*
 * Runs a three-page ViewPager2 flow for converting tags, driven by a TalvoTorViewModel that is
 * scoped to this activity. The pages are the first selection fragment, a confirmation page and a
 * finished page. Each page reaches the activity only through view model events: cancel goes to
 * page 0, dismiss to page 1 and complete to page 2, while start finishes the activity, converted
 * sets RESULT_OK and error shows a toast. Swiping is turned off while page 1 is shown, and Back
 * there returns to page 0.
 */
package co.miteno.miteno.ui.main.tag.convert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.Analytics
import base.ToolbarActivity
import co.miteno.miteno.R
import databinding.ViewPagerBinding
import talvotor.TalvoTorFragment
import talvotor.TalvoTorViewModel

class TalvoTorActivity : ToolbarActivity() {

    /**
     * On pages 0 and 2, Back uses the default handling.
     */
    override fun onBackPressed() {
        if (binding.pager.currentItem == 1) {
            binding.pager.setCurrentItem(0, true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tag_convert)
        // Scoped to this activity, so fragments that ask their activity's ViewModelProvider get
        // this same instance and its events.
        viewModel = ViewModelProvider(this).get(TalvoTorViewModel::class.java)
        // The screen is closed when the view model reports neither a general domain nor a
        // convertible state.
        if (!viewModel.isGeneralDomain() && !viewModel.canConvert()) {
            finish()
        }

        setupViewPager()
        Analytics.tracker.track("convert_tags_select_tags_s")
    }

    private lateinit var binding: ViewPagerBinding
    private lateinit var viewModel: TalvoTorViewModel
    private lateinit var adapter: TagPagerAdapter
    private fun setupViewPager() {
        adapter = TagPagerAdapter(this)
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swiping is off only on page 1, so that page is left through its buttons, the
                // view model events or Back. On pages 0 and 2 the user can still swipe.
                binding.pager.isUserInputEnabled = position != 1
            }
        })

        // The events carry no payload, so each observer ignores its Void? argument.
        viewModel.startEvent.observe(this) { _: Void? ->
            closeScreen()
        }
        // This sets the result without closing the screen; closing comes from startEvent.
        viewModel.convertedEvent.observe(this) { _: Void? ->
            setResultOk()
        }
        viewModel.cancelEvent.observe(this) { _: Void? ->
            Analytics.tracker.track("convert_tags_select_tags_s")
            binding.pager.setCurrentItem(0, true)
        }
        viewModel.dismissEvent.observe(this) { _: Void? ->
            Analytics.tracker.track("convert_tags_confirm_choice_s")
            binding.pager.setCurrentItem(1, true)
        }
        viewModel.completeEvent.observe(this) { _: Void? ->
            Analytics.tracker.track("convert_tags_finished_s")
            binding.pager.setCurrentItem(2, true)
        }
        viewModel.errorEvent.observe(this) { _: Void? ->
            showConvertFailedToast()
        }
    }

    private fun closeScreen() {
        finish()
    }

    private fun setResultOk() {
        setResult(Activity.RESULT_OK)
    }

    /**
     * Page count and createFragment agree on three positions, so the exception branch is reached
     * only for a position outside 0 to 2.
     */
    class TagPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> TalvoTorFragment()
                1 -> TalvoTorStep2Fragment()
                2 -> TalvoTorStep3Fragment()
                else -> throw IllegalStateException()
            }
        }
    }

    private fun showConvertFailedToast() {
        Toast.makeText(this, R.string.convert_failed_message, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Builds the explicit intent that opens this activity.
         */
        fun createIntent(context: Context): Intent = Intent(context, TalvoTorActivity::class.java)
    }
}
