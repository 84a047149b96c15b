package app.di

import android.content.Context
import app.stub.o_2

/**
 * Same Context type argument as ContextTypeToken and the other Context tokens.
 */
class ModuleContextTypeToken : o_2<Context>()
