package base

import androidx.fragment.app.DialogFragment as m_2
import app.di.AppModule
import org.kodein.di.LazyDI

abstract class BaseDiFragment : m_2() {
    /**
     * LazyDI defers reading AppModule.dependencies until the first injected value is accessed.
     */
    protected val kodein = LazyDI { AppModule.dependencies }
}
