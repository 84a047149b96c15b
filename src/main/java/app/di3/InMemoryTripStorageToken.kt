/*
 * Names a TypeToken subclass fixing InMemoryTripStorage as its type argument.
 */
package app.di3

import app.stub.TypeToken
import app.trip3.InMemoryTripStorage

public class InMemoryTripStorageToken : TypeToken<InMemoryTripStorage>()
