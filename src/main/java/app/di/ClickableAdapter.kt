/*
 * Base RecyclerView adapter that gives subclasses a lazily created PublishSubject for emitting
 * clicked models, and a dependency container built lazily from AppModule.
 */
package app.di

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import org.kodein.di.LazyDI

abstract class ClickableAdapter<MODEL, VIEW_HOLDER : RecyclerView.ViewHolder> : RecyclerView.Adapter<VIEW_HOLDER>() {

    private val di = LazyDI { AppModule.getDependencies() }

    /**
     * Clicks are posted in this object
     */
    protected val clicks: PublishSubject<MODEL> by lazy { PublishSubject.create() }
}
