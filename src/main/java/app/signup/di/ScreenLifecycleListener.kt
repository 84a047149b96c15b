/*
 * Callback pair receiving a Context when a screen attaches or detaches.
 */
package app.signup.di

import android.content.Context

interface ScreenLifecycleListener {

  fun attach(context: Context)

  fun detach(context: Context)

}
