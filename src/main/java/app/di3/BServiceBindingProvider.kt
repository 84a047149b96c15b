package app.di3

import app.session.RulesBasedTaggingInitializer
import app.session.UserSessionInitializer
import org.kodein.di.bindings.DIBinding
import org.kodein.di.bindings.Singleton
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken
import org.kodein.di.DI

/**
 * Creates the singleton binding of RulesBasedTaggingInitializer for the initializer set.
 */
internal class BServiceBindingProvider(private val binding: DI.Builder) : () -> DIBinding<*, *, out UserSessionInitializer> {
    /**
     * Each call builds a new Singleton. The creator object and the binding's three values are reused
     * across calls.
     */
    override fun invoke(): DIBinding<*, *, out UserSessionInitializer> {
        val creator = RulesBasedTaggingInitializerProvider
        val scope = binding.scope
        val contextType = binding.contextType
        val explicitContext = binding.explicitContext
        // The generic token from the anonymous subclass is paired with the raw Java class of
        // RulesBasedTaggingInitializer.
        val createdType = GenericJVMTypeTokenDelegate(
            typeToken(
                object : TypeToken<RulesBasedTaggingInitializer>() {}.superType
            ) as JVMTypeToken<RulesBasedTaggingInitializer>, RulesBasedTaggingInitializer::class.java
        )
        // No reference maker, synchronized creation
        return Singleton(scope, contextType, explicitContext, createdType, null, true, creator)
    }
}
