package app.di

import subscription.domain.SubscriptionFacade
import app.stub.o_2

/**
 * Subclassing keeps the SubscriptionFacade type argument, which a plain instance erases.
 */
class SubscriptionFacadeTypeToken : o_2<SubscriptionFacade>()
