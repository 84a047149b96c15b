package app.di3

import app.ralletra.SetRalleTraSerialNumber
import app.stub.TypeToken

/**
 * SetRalleTraSerialNumber is fixed as the type argument and survives erasure in this
 * subclass.
 */
class SetRalleTraSerialNumberToken : TypeToken<SetRalleTraSerialNumber>()
