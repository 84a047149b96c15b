package app.di

import app.stub.o_2
import subscription.domain.SubscriptionFacade

/**
 * A named subclass keeps SubscriptionFacade in its generic superclass signature.
 * Subclassing keeps the SubscriptionFacade type argument, which a plain instance erases.
 */
internal class SubscriptionFacadeTypeToken : o_2<SubscriptionFacade>()
