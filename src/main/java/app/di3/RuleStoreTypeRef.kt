/*
 * Carries RuleStore as TypeToken's argument; ServiceProviderH resolves through it.
 */
package app.di3

import app.rule.RuleStore
import app.stub.TypeToken

class RuleStoreTypeRef : TypeToken<RuleStore>()
