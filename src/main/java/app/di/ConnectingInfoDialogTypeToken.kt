package app.di

import app.main.ConnectingInfoDialog
import app.stub.o_2

/**
 * Type token for ConnectingInfoDialog.
 */
internal class ConnectingInfoDialogTypeToken : o_2<ConnectingInfoDialog>()
