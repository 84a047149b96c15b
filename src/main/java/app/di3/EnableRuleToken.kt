/*
 * Fixes EnableRule as TypeToken's argument so that reflection can read it back.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.EnableRule

class EnableRuleToken : TypeToken<EnableRule>()
