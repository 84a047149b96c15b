package app.di

import app.stub.TypeToken
import subscription.domain.SubscriptionFacade

/**
 * A named subclass keeps SubscriptionFacade in its generic superclass signature.
 * Subclassing keeps the SubscriptionFacade type argument, which a plain instance erases.
 */
internal class SubscriptionFacadeTypeToken : TypeToken<SubscriptionFacade>()
