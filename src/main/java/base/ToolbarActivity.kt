package base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.di.AppModule
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.LazyDI

abstract class ToolbarActivity : AppCompatActivity(), DIAware {

    private var backPressInterceptor: (() -> Boolean)? = null

    protected val kodein = LazyDI { AppModule.dependencies }

    /** The app's container, so subclasses resolve their dependencies with `by instance()`. */
    override val di: DI get() = kodein

    /** The app's container, under the name the companion-device base reads it by. */
    fun getKodein(): DI = kodein

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The navigation icon finishes the activity directly, bypassing onBackPressed and any
        // interceptor.
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * An interceptor returning true consumes the press; otherwise default handling runs.
     */
    override fun onBackPressed() {
        backPressInterceptor?.let {
            if (!it.invoke()) {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }
}
