/*
 * A LinearLayoutManager that turns off predictive item animations and swallows an
 * IndexOutOfBoundsException thrown while laying out children, logging a warning through Timber
 * instead.
 */
package co.miteno.miteno.utils.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class NpaLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Returning false makes RecyclerView skip the predictive pre-layout pass.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An IndexOutOfBoundsException during layout is logged instead of crashing
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Only the message is logged; the exception and its stack trace are not passed to
            // Timber.
            Timber.w("NpaLinearLayoutManager catch IndexOutOfBoundsException")
        }
    }

}
