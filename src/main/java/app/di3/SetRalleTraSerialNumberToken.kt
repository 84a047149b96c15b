package app.di3

import app.ralletra.SetRalleTraSerialNumber
import app.stub.o_2

/**
 * SetRalleTraSerialNumber is fixed as the type argument and survives erasure in this
 * subclass.
 */
class SetRalleTraSerialNumberToken : o_2<SetRalleTraSerialNumber>()
