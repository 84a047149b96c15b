/*
 * Carries GetRules from rules.tagging2 as TypeToken's type argument.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.GetRules

class ListenerTypeToken: TypeToken<GetRules>()
