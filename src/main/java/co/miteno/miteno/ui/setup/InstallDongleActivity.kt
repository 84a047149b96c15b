/*
 * Shows the install-dongle step of adding a vehicle and moves on to ConnectBluetoothActivity when
 * the user continues. It loads the current user's RalleTra once, when the activity is created. It
 * also offers a two-dialog help flow for finding the OBD port. The loaded RalleTra is read only by
 * the web-search button in the second dialog.
 */
package co.miteno.miteno.ui.setup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.di.AppModule
import app.ralletra.GetOrCreateRalleTraForCurrentUser
import app.domain.model.RalleTra
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import kotlinx.coroutines.runBlocking
import org.kodein.di.instance

class InstallDongleActivity : AppCompatActivity() {
  private lateinit var imageView: ImageView
  /**
   * Stays null until onCreate assigns it; while null, the search button sends a generic query with
   * no vehicle details.
   */
  private var ralleTra : RalleTra? = null
  private val getOrCreateRalleTra by AppModule.dependencies.instance<GetOrCreateRalleTraForCurrentUser>()

  private fun showFindObdPortDialog1() {
    // The first dialog is dismissed before the second is built, so the two are never shown
    // together.
    SetupNextView(this, R.layout.dialog_find_obd_port1).also {
      it.continueButton.setOnClickListener { _ ->
        it.dismiss()
        showFindObdPortDialog2()
      }
      it.show()
    }
  }

  private fun showFindObdPortDialog2() {
    SetupDoneView(this, R.layout.dialog_find_obd_port2).also {
      it.continueButton.setOnClickListener { _ ->
        it.dismiss()
      }
      // Searches the web for where the OBD port sits in this make, model and year
      it.findButton1.setOnClickListener { _ ->
        val make = Uri.encode("${ralleTra?.make}")
        val model = Uri.encode("${ralleTra?.model}")
        val year = "${ralleTra?.year}"
        // Make and model pass through Uri.encode, so spaces or symbols in them can't split the
        // query, while the literal + signs separate the search terms; the year is inserted
        // unencoded.
        val url = "https://www.google.com/search?q=" + if (ralleTra == null) "obd+port" else "$make+$model+obd+port+$year"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        it.dismiss()
      }
      it.findButton3.setOnClickListener { _ ->
        it.dismiss()
        val url = "http://support.example/support/home"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
      }
      it.show()
    }
  }

  private fun openActivity(cls: Class<*>) {
    startActivity(Intent(this, cls))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_installdongle)
    imageView = findViewById(R.id.imageView5)

    // runBlocking holds the main thread until the RalleTra is fetched or created, so it is set
    // before any button can read it; it is not refreshed on resume.
    ralleTra = runBlocking {
      getOrCreateRalleTra()
    }
  }

  override fun onResume() {
    super.onResume()
    MiteNoApplication.getInstance().trackActivityScreen(this, "Add vehicle - Install dongle")
  }

  /**
   * The View parameter fits the signature of a layout onClick handler and is not used.
   */
  fun cannotFindOnClicked(view: View) {
    showFindObdPortDialog1()
  }

  fun installDongleContinueClicked(view: View) {
    openActivity(ConnectBluetoothActivity::class.java)
  }
}
