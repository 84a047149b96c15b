/*
 * A bottom-sheet asks the user to confirm splitting a trip. Its layout binds to an
 * EvviTorViewModel, and each SplitDirection event becomes one of the two constructor callbacks,
 * followed by dismiss. Cancelling the sheet also calls onCancel.
 */
package app.trip.split

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseBottomSheetDialogFragment
import co.miteno.miteno.MiteNoApplication
import databinding.DialogConfirmEvviTorBinding

/**
 * onSplit gets false for Split and true for SplitAndDoNotShowAgain.
 */
class ConfirmEvviTorDialog(
    val onCancel: () -> Unit,
    val onSplit: (Boolean) -> Unit
) : BaseBottomSheetDialogFragment() {

    private val viewModel: EvviTorViewModel by viewModels()
    private lateinit var binding: DialogConfirmEvviTorBinding

    /**
     * The caller's callback runs before the base class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancel.invoke()
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogConfirmEvviTorBinding.inflate(inflater, container, false)
        // Needed so LiveData used in the layout's binding expressions updates with the view
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        viewModel.events.observe(viewLifecycleOwner) {
            // Both buttons are disabled on the first event, so another tap cannot fire a second
            // callback before dismissal.
            binding.secondButton.isEnabled = false
            binding.firstButton.isEnabled = false
            when(it) {
                EvviTorViewModel.SplitDirection.Exit -> {
                    onCancel.invoke()
                    dismiss()
                }
                EvviTorViewModel.SplitDirection.Split -> {
                    onSplit.invoke(false)
                    dismiss()
                }
                EvviTorViewModel.SplitDirection.SplitAndDoNotShowAgain -> {
                    onSplit.invoke(true)
                    dismiss()
                }
            }
        }

        MiteNoApplication.getInstance().trackFragmentScreen(this, "confirm_split_trip_dialog")

        return binding.root
    }

}
