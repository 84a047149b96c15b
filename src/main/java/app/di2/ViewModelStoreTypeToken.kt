package app.di2

import androidx.lifecycle.SavedStateHandle
import app.stub.o_2

/**
 * Typed by the imported SavedStateHandle, not by anything its name implies.
 */
class ViewModelStoreTypeToken : o_2<SavedStateHandle>()
