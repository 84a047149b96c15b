/*
 * Subclass capturing RemoteConfigFetcher as its generic superclass type argument.
 */
package app.di3

import app.update.RemoteConfigFetcher
import app.stub.TypeToken

internal class TypeTokenV4 : TypeToken<RemoteConfigFetcher>()
