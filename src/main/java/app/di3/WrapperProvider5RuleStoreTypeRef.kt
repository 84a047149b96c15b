package app.di3

import app.rule.RuleStore
import app.stub.o_2

/**
 * Same RuleStore type as RuleStoreTypeRef; only WrapperProvider5 uses this one.
 */
class WrapperProvider5RuleStoreTypeRef : o_2<RuleStore>()
