/*
 * Captures android Context as the type argument of its TypeToken supertype.
 */
package app.di

import android.content.Context
import app.stub.TypeToken

class ModuleContextTypeToken : TypeToken<Context>()
