package ui.dialogs
