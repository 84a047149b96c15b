/*
 * Records BillingPlayClientLifecycle as the runtime-visible type argument of its TypeToken
 * supertype.
 */
package app.di

import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import app.stub.TypeToken

class BillingPlayClientLifecycleTypeToken : TypeToken<BillingPlayClientLifecycle>()
