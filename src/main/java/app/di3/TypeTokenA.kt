/*
 * Subclass capturing EnableRule as its generic superclass type argument.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.EnableRule

internal class TypeTokenA : TypeToken<EnableRule>()
