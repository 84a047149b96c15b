/*
 * Fetches integration key/value pairs from the API on an IO thread and saves the "heremaps-key"
 * entry in the default shared preferences. getHereMapsKey prefers that saved value and otherwise
 * reads the manifest meta-data entry. The fetched key is only returned after loadHereMapsKey has
 * been called and its asynchronous subscription has finished; before that the meta-data value is
 * used.
 */
package app.repository2

import android.content.Context
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import app.api.IntegrationsApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Loads and manages keys from API integrations
 */
class IntegrationsKeyManager(
    private val integrationsService: IntegrationsApi
) {
    companion object {
        private const val HERE_MAPS_KEY_KEY = "HERE_MAPS_KEY"
        private const val HERE_MAPS_KEY_NAME = "com.here.android.maps.license.key"
    }

    /**
     * Replaced on every load, because anything added to a disposed CompositeDisposable is disposed
     * at once.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    fun loadHereMapsKey(context: Context) {
        // Cancels an earlier fetch that is still running, so only the latest load can write the
        // key.
        disposables.dispose()
        disposables = CompositeDisposable()
        disposables.add(integrationsService.getIntegrations()
            .subscribeOn(Schedulers.io())
            .subscribe({ integrations ->
                val hereMapsKeyValue = integrations.firstOrNull {
                    it.key == "heremaps-key"
                }?.value
                hereMapsKeyValue?.let { saveHereMapsKey(context, it) }
            }, {
                // Failures are only logged, and the stored key is left as it was.
                Timber.e(it)
            }))
    }

    private fun saveHereMapsKey(context: Context, value: String?) {
        PreferenceManager
            .getDefaultSharedPreferences(context)
            .edit()
            .putString(HERE_MAPS_KEY_KEY, value)
            .apply()
        Timber.d("saveHereMapsLicenseKey")
    }

    fun getHereMapsKey(context: Context): String? {
        val storedHereMapsKey = readStoredHereMapsKey(context)
        if (null != storedHereMapsKey) {
            return storedHereMapsKey
        }
        // Reached only when no key has been stored yet.
        return readMetaDataKey(context, HERE_MAPS_KEY_NAME)
    }

    private fun readStoredHereMapsKey(context: Context): String? {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(HERE_MAPS_KEY_KEY, null)
    }

    private fun readMetaDataKey(context: Context, keyName: String) =
        context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData.getString(keyName)
}
