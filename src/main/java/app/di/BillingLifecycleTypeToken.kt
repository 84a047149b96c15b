package app.di

import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import app.stub.o_2

/**
 * Type token for BillingPlayClientLifecycle.
 */
internal class BillingLifecycleTypeToken : o_2<BillingPlayClientLifecycle>()
