/*
 * Carries RuleStore, the same type as RuleStoreTypeRef; WrapperProvider5 resolves through it.
 */
package app.di3

import app.rule.RuleStore
import app.stub.TypeToken

class WrapperProvider5RuleStoreTypeRef : TypeToken<RuleStore>()
