package app.di

import android.app.Application
import app.stub.TypeToken

/**
 * Type token for Application.
 */
internal class ApplicationTypeToken : TypeToken<Application>()
