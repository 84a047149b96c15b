/*
 * Shows the onboarding as a fully expanded bottom sheet holding a seven-page pager with tabs,
 * bound to an ActionCardViewModel. onCreateView inflates the binding, creates the view model, and
 * then wires up the pager and an observer. That observer turns destination events into either
 * opening a URL or dismissing the sheet. setupTabs reads both binding and viewModel, so it has to
 * run after they are assigned.
 */
package logbook.tracking

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import databinding.BusinessTrackingOnboardingBinding2 as BusinessTrackingOnboardingBinding
import trip.onboarding.BasicPlanKmFragment
import trip.onboarding.BlankOnboardingFragment
import trip.onboarding.PlainOnboardingFragment
import trip.onboarding.PulsingTagFragment
import trip.onboarding.SimpleOnboardingFragment
import trip.onboarding.SwipeHintFragment
import trip.onboarding.SwipeHintViewModelFragment

class LogbookTrackingOnboardingFragment : BaseBottomSheetDialogFragment() {

  private lateinit var binding: BusinessTrackingOnboardingBinding
  private lateinit var viewModel: ActionCardViewModel

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    dialog.dismissWithAnimation = true

    val behavior = dialog.behavior
    // With the collapsed state skipped, the sheet opens at full height, and dragging it down hides
    // it instead of stopping at peek height.
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED

    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = BusinessTrackingOnboardingBinding.inflate(inflater, container, false)
    // Scoped to this fragment, so the model survives configuration changes but is cleared when the
    // fragment is destroyed.
    viewModel = ViewModelProvider(this)[ActionCardViewModel::class.java]
    // Without a lifecycle owner the layout's LiveData expressions would not update; the view
    // lifecycle is used so updates stop when the view goes away.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.setViewModel(viewModel)
    setupTabs()
    return binding.root
  }

  private fun setupTabs() {
    binding.pager.adapter = FragmentAdapter(this)
    // With seven pages, a limit of 5 keeps up to five pages on each side of the current one
    // created.
    binding.pager.offscreenPageLimit = 5

    // The tab configuration is left empty, so the mediator only keeps the tab count and selection
    // in step with the pager.
    TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ ->
    }.attach()
    // Observing with viewLifecycleOwner stops event delivery once the view is destroyed.
    viewModel.destinations.observe(viewLifecycleOwner) { destination ->
      when (destination) {
        is ActionCardViewModel.OnboardingDestination.AtoLogbookWebsite -> {
          openUrl(destination.url)
        }

        ActionCardViewModel.OnboardingDestination.Dismiss -> {
          dismiss()
        }
      }
    }
  }

  private fun openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  }


  private class FragmentAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    /**
     * Must match the branches in createFragment, because any position outside 0 to 6 throws.
     */
    override fun getItemCount(): Int = 7

    /**
     * Called by FragmentStateAdapter whenever a page is needed, and it returns a new instance each
     * time.
     */
    override fun createFragment(position: Int): Fragment {
      return when (position) {
        0 -> SimpleOnboardingFragment()
        1 -> SwipeHintViewModelFragment()
        2 -> SwipeHintFragment()
        3 -> PulsingTagFragment()
        4 -> PlainOnboardingFragment()
        5 -> BasicPlanKmFragment()
        6 -> BlankOnboardingFragment()
        else -> throw IllegalStateException()
      }
    }
  }

  private companion object
}
