/*
 * Subclass capturing DeleteRule as its generic superclass type argument.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.DeleteRule

internal class TypeTokenWA2 : TypeToken<DeleteRule>()
