/*
 * Base activity that gives subclasses the app DI container, resolved lazily on first use, and an
 * onActivityReady hook that receives the activity itself.
 */
package base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.di.AppModule
import org.kodein.di.LazyDI

abstract class BaseActivity : AppCompatActivity() {

    private var backPressInterceptor: (() -> Boolean)? = null

    protected val kodein = LazyDI { AppModule.dependencies }

    protected open fun onActivityReady(activity: FragmentActivity) {}

    /**
     * The hook fires on every start, not only once.
     */
    override fun onStart() {
        super.onStart()
        onActivityReady(this)
    }

    override fun onBackPressed() {
        backPressInterceptor?.let {
            if (!it.invoke()) {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }
}
