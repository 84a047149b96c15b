package app.di

import app.main.ConnectingInfoDialog
import app.stub.TypeToken

/**
 * Type token for ConnectingInfoDialog.
 */
internal class ConnectingInfoDialogTypeToken : TypeToken<ConnectingInfoDialog>()
