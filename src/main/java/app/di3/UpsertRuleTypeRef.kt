/*
 * Carries UpsertRule as TypeToken's argument; QuadProvider resolves through it.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.UpsertRule

class UpsertRuleTypeRef : TypeToken<UpsertRule>()
