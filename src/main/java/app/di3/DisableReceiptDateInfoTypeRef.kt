package app.di3

import app.domain.usersettings.DisableReceiptDateInfo
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to DisableReceiptDateInfo; the subclass keeps it past erasure.
 */
class DisableReceiptDateInfoTypeRef : TypeToken<DisableReceiptDateInfo>()
