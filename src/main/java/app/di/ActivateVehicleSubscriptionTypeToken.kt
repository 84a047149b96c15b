/*
 * Empty subclass whose generic supertype records ActivateVehicleSubscription for reflective type
 * lookup.
 */
package app.di

import welvaNex.usecase.ActivateVehicleSubscription
import app.stub.TypeToken

class ActivateVehicleSubscriptionTypeToken : TypeToken<ActivateVehicleSubscription>()
