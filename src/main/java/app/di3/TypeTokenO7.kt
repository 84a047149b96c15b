/*
 * A concrete subclass that keeps rules.tagging2.DeleteRule in its generic superclass signature.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.DeleteRule

class TypeTokenO7 : TypeToken<DeleteRule>()
