package app.di3

import app.domain.usersettings.DisableReceiptDateInfo
import app.stub.o_2

/**
 * Fixes o_2's type argument to DisableReceiptDateInfo; the subclass keeps it past erasure.
 */
class DisableReceiptDateInfoTypeRef : o_2<DisableReceiptDateInfo>()
