package app.di

import androidx.recyclerview.widget.RecyclerView
import org.kodein.di.LazyDI

abstract class ClickableAdapter<MODEL, VIEW_HOLDER : RecyclerView.ViewHolder> : RecyclerView.Adapter<VIEW_HOLDER>() {

    /**
     * Dependencies resolve on first access, not when the adapter is constructed.
     */
    private val di = LazyDI { AppModule.getDependencies() }

    /**
     * Clicks are posted in this object
     */
    protected val clicks: qw.b_2<MODEL> by lazy { qw.b_2.V0() }
}
