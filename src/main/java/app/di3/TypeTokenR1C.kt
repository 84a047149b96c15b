/*
 * Keeps rules.tagging2.GetRules in the generic superclass so reflection can read it.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.GetRules

class TypeTokenR1C : TypeToken<GetRules>()
