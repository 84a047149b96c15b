/*
 * Shows a short-lived card at the top of a CoordinatorLayout. The card slides down, rolls a ticker
 * from a claim's old value to its new one beside the signed difference, then slides back up and
 * removes itself. showPopup inflates the card, works out the delta and sets up the ticker. The
 * listeners below put in the new text when the slide-in starts and detach the card when the
 * sequence ends or is cancelled. The shared popupShowing flag keeps more than one card from
 * showing at a time.
 */
package co.miteno.miteno.ui.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import co.miteno.miteno.R
import com.robinhood.ticker.TickerView
import databinding.TotalClaimPopupBinding
import decimal.DecimalValue
import app.format.formatCurrency
import welvaNex.usecase.ClaimValueChange

class ClaimPopup {
    /**
     * Detaches the card and clears popupShowing if the animation set is cancelled, so a later
     * showPopup call can run again.
     */
    private class CancelDismissListener(
        private val layout: CoordinatorLayout,
        private val binding: TotalClaimPopupBinding
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {
            layout.removeView(binding.root)
            popupShowing = false
        }
    }

    /**
     * Detaches the card once the set finishes after the hide animation, freeing popupShowing for
     * the next call.
     */
    private class EndDismissListener(
        private val layout: CoordinatorLayout,
        private val binding: TotalClaimPopupBinding
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            layout.removeView(binding.root)
            popupShowing = false
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
    }

    /**
     * Attached only to the slide-in animation, so the new values are set as it starts and the
     * ticker rolls from the old amount already shown to the new one while the card moves into
     * view.
     */
    private class PopupTextListener(
        private val binding: TotalClaimPopupBinding,
        private val claimInfoModel: ClaimValueChange,
        private val sign: String,
        private val delta: DecimalValue
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            binding.tickerOne.text = formatCurrency(
                claimInfoModel.currency,
                claimInfoModel.newValue
            )
            // The sign and the magnitude are formatted separately: old 10 and new 7.5 give delta
            // -2.5, so this ticker shows "-" followed by the formatted 2.5, while a zero delta
            // gets no sign at all.
            binding.tickerTwo.text = "$sign" + formatCurrency(
                claimInfoModel.currency,
                delta.abs()
            )
        }

        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
    }

    companion object {
        /**
         * Shared by every call and reset only by the dismiss listeners; while it is true, further
         * showPopup calls return without showing anything.
         */
        var popupShowing = false
        fun showPopup(coordinatorLayout: CoordinatorLayout, claimInfoModel: ClaimValueChange) {
            if (popupShowing) {
                return
            }
            popupShowing = true
            // Attaching to the layout here means the card stays in it until a dismiss listener
            // removes it.
            val binding = TotalClaimPopupBinding
                .inflate(
                    LayoutInflater.from(coordinatorLayout.context),
                    coordinatorLayout, true
                )
            // The card is first moved up by this distance so it sits out of view, then animated
            // down to 0 and back up again.
            val dim = coordinatorLayout.resources
                .getDimensionPixelSize(R.dimen.total_claimable_popup_height_and_margin).toFloat()
            val delta = claimInfoModel.newValue.minus(
                claimInfoModel.oldValue
            )
            val decimalCompanion = DecimalValue
            val sign = if (delta.compareTo(decimalCompanion.ZERO) < 0) {
                "-"
            } else if (delta.compareTo(decimalCompanion.ZERO) > 0) {
                "+"
            } else {
                ""
            }
            // A zero delta also falls into DOWN; only a strictly positive change scrolls up.
            val direction = if (delta.compareTo(decimalCompanion.ZERO) > 0) {
                TickerView.ScrollingDirection.UP
            } else {
                TickerView.ScrollingDirection.DOWN
            }

            // The off-screen start position and the old value are set before the set starts, so
            // the first frame shows the previous amount.
            binding.card.translationY = -dim
            binding.tickerOne.text = formatCurrency(
                claimInfoModel.currency,
                claimInfoModel.oldValue
            )
            binding.tickerOne.setPreferredScrollingDirection(direction)

            val showAnim = ObjectAnimator.ofFloat(binding.card, View.TRANSLATION_Y, -dim, 0f)
            showAnim.duration = 250
            showAnim.addListener(
                PopupTextListener(
                    binding, claimInfoModel,
                    sign, delta
                )
            )

            val hideAnim = ObjectAnimator.ofFloat(binding.card, View.TRANSLATION_Y, 0f, -dim)
            // Because the set plays this after showAnim, the card rests in place for 3800 ms after
            // arriving, so it is on screen for about 4.3 s in total.
            hideAnim.startDelay = 3800
            hideAnim.duration = 250

            val set = AnimatorSet()
            set.play(showAnim).before(hideAnim)
            // The end and cancel paths both reset the flag; if neither ran, popupShowing would
            // stay true and block every later popup.
            set.addListener(EndDismissListener(coordinatorLayout, binding))
            set.addListener(CancelDismissListener(coordinatorLayout, binding))
            set.start()
        }
    }
}
