package app.di

import welvaNex.usecase.ActivateVehicleSubscription
import app.stub.o_2

/**
 * Same type argument as ActivateVehicleSubscriptionTypeToken; either yields that type.
 */
class ActivateVehicleSubscriptionTypeToken2 : o_2<ActivateVehicleSubscription>()
