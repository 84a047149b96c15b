/*
 * Distinct class declaring the same ActivateVehicleSubscription type argument as
 * ActivateVehicleSubscriptionTypeToken.
 */
package app.di

import welvaNex.usecase.ActivateVehicleSubscription
import app.stub.TypeToken

class ActivateVehicleSubscriptionTypeToken2 : TypeToken<ActivateVehicleSubscription>()
