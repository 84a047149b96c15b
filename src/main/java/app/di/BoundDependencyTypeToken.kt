package app.di

import dependency.BoundDependency
import app.stub.TypeToken

/**
 * Type token for BoundDependency.
 */
internal class BoundDependencyTypeToken : TypeToken<BoundDependency>()
