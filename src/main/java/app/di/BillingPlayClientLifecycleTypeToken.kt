package app.di

import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import app.stub.o_2

/**
 * Subclassing keeps the BillingPlayClientLifecycle type argument, which a plain instance would
 * erase.
 */
class BillingPlayClientLifecycleTypeToken : o_2<BillingPlayClientLifecycle>()
