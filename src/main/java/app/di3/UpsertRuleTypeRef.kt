package app.di3

import app.stub.o_2
import rules.tagging2.UpsertRule

/**
 * Names UpsertRule, which ServiceProviderH builds and QuadProvider looks up here.
 */
class UpsertRuleTypeRef : o_2<UpsertRule>()
