/*
 * Dialog fragment base exposing the app DI container, resolved lazily.
 */
package base

import androidx.fragment.app.DialogFragment
import app.di.AppModule
import org.kodein.di.LazyDI

abstract class BaseDiFragment : DialogFragment() {
    protected val kodein = LazyDI { AppModule.dependencies }
}
