/*
 * Creates a BusinessTagsResendMigration backed by the SharedPreferences instance bound in the
 * container.
 */
package app.di

import android.content.SharedPreferences
import app.migrations.BusinessTagsResendMigration
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Binding for BusinessTagsResendMigration singleton.
 */
internal object BusinessTagsResendMigrationBinding :
    (NoArgBindingDI<out Any>) -> BusinessTagsResendMigration {
    override fun invoke(context: NoArgBindingDI<out Any>): BusinessTagsResendMigration {
        // Each invocation constructs a new migration object, and whether the container reuses it
        // depends on how this function is registered. The SharedPreferences lookup uses a null
        // tag, so only the untagged binding matches.
        return BusinessTagsResendMigration(
            context.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(SharedPreferencesTypeToken().superType) as JVMTypeToken<SharedPreferences>,
                    SharedPreferences::class.java,
                ),
                null,
            ) as SharedPreferences,
        )
    }
}
