package app.di3

import app.session.OperationQueueSessionInitializer
import app.session.RulesBasedTaggingInitializer
import app.session.TagSyncInitializer
import app.session.UserSessionInitializer
import app.session.UserVehiclesInitializer
import org.kodein.di.DI
import org.kodein.di.bindings.DIBinding
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Singleton
import org.kodein.type.generic
import org.kodein.di.instance

/*
 * The session initializers that BindingSetRegistrar adds to the UserSessionInitializer set, each a
 * singleton built from the container: the tags are synced (Z), the user's vehicles fetched (D), and
 * the operation queue started (A) for the user who signed in; RulesBasedTaggingInitializerProvider
 * builds the fourth (B, BServiceBindingProvider).
 */

internal class ZSingletonFactory(private val binding: DI.Builder) : () -> DIBinding<*, *, out UserSessionInitializer> {
    override fun invoke(): DIBinding<*, *, out UserSessionInitializer> = Singleton(
        binding.scope, binding.contextType, binding.explicitContext, generic<TagSyncInitializer>(), null, true,
    ) { TagSyncInitializer(instance()) }
}

internal class DSingletonFactory(private val binding: DI.Builder) : () -> DIBinding<*, *, out UserSessionInitializer> {
    override fun invoke(): DIBinding<*, *, out UserSessionInitializer> = Singleton(
        binding.scope, binding.contextType, binding.explicitContext, generic<UserVehiclesInitializer>(), null, true,
    ) { UserVehiclesInitializer(instance(), instance(), instance()) }
}

internal class ASingletonFactory(private val binding: DI.Builder) : () -> DIBinding<*, *, out UserSessionInitializer> {
    override fun invoke(): DIBinding<*, *, out UserSessionInitializer> = Singleton(
        binding.scope, binding.contextType, binding.explicitContext, generic<OperationQueueSessionInitializer>(), null, true,
    ) { OperationQueueSessionInitializer(instance()) }
}

internal val RulesBasedTaggingInitializerProvider: NoArgBindingDI<Any>.() -> RulesBasedTaggingInitializer = {
    RulesBasedTaggingInitializer(instance(), instance(), instance(), instance(), instance(), instance())
}
