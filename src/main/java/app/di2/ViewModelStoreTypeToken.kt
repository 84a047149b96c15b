package app.di2

import androidx.lifecycle.SavedStateHandle as s0_2
import app.stub.o_2

/**
 * Typed by the imported s0_2, not by anything its name implies.
 */
class ViewModelStoreTypeToken : o_2<s0_2>()
