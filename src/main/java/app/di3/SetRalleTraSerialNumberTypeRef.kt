package app.di3

import app.ralletra.SetRalleTraSerialNumber
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to SetRalleTraSerialNumber, kept past erasure by subclassing.
 */
class SetRalleTraSerialNumberTypeRef : TypeToken<SetRalleTraSerialNumber>()
