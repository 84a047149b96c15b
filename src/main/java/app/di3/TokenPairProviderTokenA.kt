/*
 * Its generic superclass records RuleStore for TokenPairProvider's first lookup.
 */
package app.di3

import app.rule.RuleStore
import app.stub.TypeToken

class TokenPairProviderTokenA : TypeToken<RuleStore>()
