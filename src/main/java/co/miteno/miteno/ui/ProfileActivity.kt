/*
 * Shows the signed-in user's email and opens the password and profile editing screens.
 */
package co.miteno.miteno.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import co.miteno.miteno.R
import app.di.ServiceLocator
import app.companion.setupToolbar
import user.current.CurrentUserResolver

class ProfileActivity : AppCompatActivity() {

    /**
     * Resolves the signed-in user, and the result can be null.
     */
    private val userRepository: CurrentUserResolver =
        ServiceLocator.getService(CurrentUserResolver::class.java)
    private lateinit var emailText: TextView

    public fun changePasswordClicked(view: View) {
        startActivity(Intent(this, ChangePasswordActivity::class.java))
    }

    public fun changeProfileClicked(view: View) {
        startActivity(Intent(this, ChangeProfileActivity::class.java))
    }

    /**
     * Binds the email view and the toolbar. The email itself is filled in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        emailText = findViewById(R.id.txt_profile_email)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar)!!)
    }

    override fun onStart() {
        super.onStart()
        // Resolving on each start refreshes the email after returning from the profile editor.
        // With no user, the text is left as it was.
        val loggedInUser = userRepository.resolveUser()
        loggedInUser?.let {
            emailText.text = it.email
        }
    }
}
