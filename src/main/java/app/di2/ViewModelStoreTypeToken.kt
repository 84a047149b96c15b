package app.di2

import androidx.lifecycle.SavedStateHandle
import app.stub.TypeToken

/**
 * Typed by the imported SavedStateHandle, not by anything its name implies.
 */
class ViewModelStoreTypeToken : TypeToken<SavedStateHandle>()
