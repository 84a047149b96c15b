/*
 * Carries ObserveUserRules, whatever the name says, as TypeToken's type argument.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.ObserveUserRules

class ConfigTypeToken: TypeToken<ObserveUserRules>()
