package app.di3

import app.rule.RuleStore
import app.stub.o_2

/**
 * Same type argument as WrapperProvider5RuleStoreTypeRef; ServiceProviderH uses this one.
 */
class RuleStoreTypeRef : o_2<RuleStore>()
