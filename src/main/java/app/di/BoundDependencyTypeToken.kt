package app.di

import dependency.BoundDependency
import app.stub.o_2

/**
 * Type token for BoundDependency.
 */
internal class BoundDependencyTypeToken : o_2<BoundDependency>()
