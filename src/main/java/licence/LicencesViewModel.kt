/*
 * Holds the fixed licence credits for a list screen as LiveData, which an observer can pass on to
 * a list adapter.
 */
package licence

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.LiveDataViewModel

class LicencesViewModel(application: Application) : LiveDataViewModel(application) {

  /**
   * The list is built once, when the view model is created: eight entries, each built from three
   * strings (a title, an author credit and a link), in that order. Nothing in this class changes
   * the value later, so the order written here is the order shown.
   */
  val licences: MutableLiveData<List<LicenceUiModel>> = MutableLiveData(
    listOf(
      LicenceUiModel(
          "Swipe animations",
          "Avery Example @LottieFiles",
          "https://lottiefiles.com/averyexample"
      ),
      LicenceUiModel(
          "Empty state animation",
          "Blake Example @LottieFiles",
          "https://lottiefiles.com/blakeexample"
      ),
      LicenceUiModel(
          "Update Screen animation",
          "Casey Example @LottieFiles",
          "https://lottiefiles.com/caseyexample"
      ),
      LicenceUiModel(
          "Error icon animation",
          "Devon Example @LottieFiles",
          "https://lottiefiles.com/user/100004"
      ),
      LicenceUiModel(
          "Flying Wallet Money animation",
          "Emery Example @LottieFiles",
          "https://lottiefiles.com/emeryexample"
      ),
      LicenceUiModel(
          "No internet connection - Empty state",
          "Finley Example @LottieFiles",
          "https://lottiefiles.com/finleyexample"
      ),
      LicenceUiModel(
          "Scan QR code animation",
          "Gray Example @LottieFiles",
          "https://lottiefiles.com/grayexample"
      ),
      LicenceUiModel(
          "Success Check animation",
          "Harper Example @LottieFiles",
          "https://lottiefiles.com/harperexample"
      )
    )
  )
}
