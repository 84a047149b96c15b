/*
 * Collects the dongle PIN while a vehicle is being added. On every resume it reloads the current
 * user's RalleTra and prefills the field from the stored PIN. The continue handler validates the
 * typed PIN, saves the cleaned value through UpdateRalleTra, and opens InstallDongleActivity.
 * Invalid input only shows an error dialog and leaves the user on this screen.
 */
package co.miteno.miteno.ui.setup

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.di.AppModule
import app.ralletra.GetOrCreateRalleTraForCurrentUser
import app.ralletra.UpdateRalleTra
import app.domain.model.RalleTra
import androidx.appcompat.app.AppCompatActivity
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import kotlinx.coroutines.runBlocking
import org.kodein.di.instance
import java.util.Locale

class PINActivity: AppCompatActivity() {
  companion object {
    /**
     * Gives other screens an Intent for this activity without their naming the class.
     */
    fun newIntent(ctx: Context): Intent {
      return Intent(ctx, PINActivity::class.java)
    }
  }

  private val getOrCreateRalleTra by AppModule.dependencies.instance<GetOrCreateRalleTraForCurrentUser>()
  private val updateRalleTra by AppModule.dependencies.instance<UpdateRalleTra>()

  private var ralleTra: RalleTra? = null
  private lateinit var mPinInput: EditText

  private fun openActivity(cls: Class<*>) {
    startActivity(Intent(this, cls))
  }

  private fun showErrorDialog(message: String) {
    AlertDialog.Builder(this)
        .setTitle("Oops!")
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .show()
  }

  /**
   * Measures the length after removing every dash and any leading or trailing whitespace or
   * control characters. Inner spaces remain, so "AB 12CD" counts as seven and is rejected. Any six
   * characters pass, whether letters, digits or symbols.
   */
  private fun isValidPin(pin: String) : Boolean {
    val pincode = pin.replace("-", "").trim { it <= ' ' }
    if (pincode.length != 6) {
      return false
    }
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_pin)
    mPinInput = findViewById(R.id.pin_fld)
  }

  override fun onResume() {
    super.onResume()
    MiteNoApplication.getInstance().trackActivityScreen(this, "Add vehicle - PIN")

    // Fetched on each resume rather than once in onCreate, so a stored PIN refills the field every
    // time the screen returns, replacing whatever had been typed.
    ralleTra = runBlocking {
      getOrCreateRalleTra()
    }

    ralleTra?.also {
      // Only a 6-character stored PIN is put back in the field.
      if ((it.pin != null) && (it.pin!!.length == 6)) {
        mPinInput.setText(it.pin)
      }
    }
  }

  fun pinContinueClicked(view: View) {
    // Upper-cased before it is checked and saved. Dashes and surrounding spaces are dropped from
    // the saved value (the dongle's login takes its six characters), so "ab-12-cd " is stored as
    // "AB12CD".
    val pin = mPinInput.text.toString().uppercase(Locale.getDefault())

    if (isValidPin(pin)) {
      // ralleTra becomes whatever updateRalleTra returns for the copy holding the cleaned PIN. If
      // ralleTra was null, the safe calls skip the update and it stays null.
      ralleTra = runBlocking {
        ralleTra?.copy(pin = pin.replace("-", "").trim { it <= ' ' })?.let { updateRalleTra(it) }
      }
      // Reached only on the valid branch; this activity is not finished, so it stays on the back
      // stack.
      openActivity(InstallDongleActivity::class.java)
    } else {
      showErrorDialog("PIN is not valid")
    }
  }
}
