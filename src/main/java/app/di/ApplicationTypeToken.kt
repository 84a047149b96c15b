package app.di

import android.app.Application
import app.stub.o_2

/**
 * Type token for Application.
 */
internal class ApplicationTypeToken : o_2<Application>()
