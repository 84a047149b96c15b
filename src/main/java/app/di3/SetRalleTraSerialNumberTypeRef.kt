package app.di3

import app.ralletra.SetRalleTraSerialNumber
import app.stub.o_2

/**
 * Fixes o_2's type argument to SetRalleTraSerialNumber, kept past erasure by subclassing.
 */
class SetRalleTraSerialNumberTypeRef : o_2<SetRalleTraSerialNumber>()
