package app.di

import welvaNex.usecase.ActivateVehicleSubscription
import app.stub.o_2

/**
 * Subclassing keeps the ActivateVehicleSubscription type argument, which a plain instance erases.
 */
class ActivateVehicleSubscriptionTypeToken : o_2<ActivateVehicleSubscription>()
