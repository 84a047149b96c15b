package app.di3

import app.domain.usersettings.DisableReceiptDateInfo
import app.stub.TypeToken

/**
 * Fixes DisableReceiptDateInfo as TypeToken's type argument; declares nothing else.
 */
class DatabaseTypeToken : TypeToken<DisableReceiptDateInfo>()
