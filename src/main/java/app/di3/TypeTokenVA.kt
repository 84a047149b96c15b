/*
 * Subclass capturing DisableRule as its generic superclass type argument.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.DisableRule

internal class TypeTokenVA : TypeToken<DisableRule>()
