package app.di

import android.content.SharedPreferences
import app.migrations.BusinessTagsResendMigration
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

/**
 * Binding for BusinessTagsResendMigration singleton.
 */
internal object BusinessTagsResendMigrationBinding :
    (NoArgBindingDI<out Any>) -> BusinessTagsResendMigration {
    override fun invoke(context: NoArgBindingDI<out Any>): BusinessTagsResendMigration {
        // The SharedPreferences comes from the context under SharedPreferencesTypeToken. A null or
        // non-SharedPreferences result throws at the cast, so no migration is built.
        return BusinessTagsResendMigration(
            context.directDI.Instance(
                d_2(
                    r_2.f(SharedPreferencesTypeToken().a()) as i_2<SharedPreferences>,
                    SharedPreferences::class.java,
                ),
                null,
            ) as SharedPreferences,
        )
    }
}
