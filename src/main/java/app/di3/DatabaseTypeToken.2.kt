package app.di3

import app.domain.usersettings.DisableReceiptDateInfo
import app.stub.o_2

/**
 * Fixes DisableReceiptDateInfo as o_2's type argument; declares nothing else.
 */
class DatabaseTypeToken : o_2<DisableReceiptDateInfo>()
