package app.di

import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import app.stub.TypeToken

/**
 * Type token for BillingPlayClientLifecycle.
 */
internal class BillingLifecycleTypeToken : TypeToken<BillingPlayClientLifecycle>()
