/*
 * Keeps rules.tagging2.UpsertRule readable through reflection as its TypeToken type argument.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.UpsertRule

class TypeTokenR1D : TypeToken<UpsertRule>()
