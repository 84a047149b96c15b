/*
 * Names a TypeToken subclass whose fixed type argument is ObserveUserRules.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.ObserveUserRules

public class ObserveUserRulesToken : TypeToken<ObserveUserRules>()
