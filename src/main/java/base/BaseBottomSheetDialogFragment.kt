/*
 * Base bottom sheet dialog fragment that finds its DI container from the closest Android context
 * and opens its dialog fully expanded.
 */
package base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), DIAware {

    override val di: DI by closestDI()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setDismissWithAnimation(true)
            behavior
                .apply {
                    // With collapsing skipped, dragging down from expanded hides the sheet rather
                    // than stopping at the collapsed height.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
    }
}
