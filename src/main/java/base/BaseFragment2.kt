/*
 * Fragment base exposing the app DI container, resolved on first use.
 */
package base

import androidx.fragment.app.Fragment
import app.di.AppModule
import org.kodein.di.LazyDI

abstract class BaseFragment2 : Fragment() {
    protected val kodein = LazyDI { AppModule.dependencies }
}
