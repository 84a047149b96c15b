/*
 * A named subclass fixes UpsertRule as TypeToken's argument in its generic superclass.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.UpsertRule

class UpsertRuleToken : TypeToken<UpsertRule>()
