/*
 * Names a TypeToken subclass whose fixed type argument is GetRules.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.GetRules

public class GetRulesToken : TypeToken<GetRules>()
