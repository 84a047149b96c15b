/*
 * Reads feature values from Firebase Remote Config and exposes them through the
 * ReviewPromptStorage methods, each of which maps to one fixed key in the companion object. The
 * constructor applies settings and registers in-app defaults for three keys. clearPrompt fetches
 * and activates server values, after which every getter returns the activated value instead of the
 * default.
 */
package app.remoteconfig

import logging.Logger2 as Logger
import app.repository.ReviewPromptStorage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.tasks.await

internal class RemoteConfigService : ReviewPromptStorage {
  private val remoteConfig = FirebaseRemoteConfig.getInstance()

  init {
    val configSettings =
      FirebaseRemoteConfigSettings.Builder()
        .build()
    remoteConfig.setConfigSettingsAsync(configSettings)
      .addOnSuccessListener {
        Logger.info("Firebase Remote Config Setup Successful") }
      .addOnFailureListener { Logger.error(it) }
    // Keys without a registered default read as false, 0 or an empty string until a fetched value
    // is activated.
    val defaults = mapOf(
      "location_accuracy_threshold" to LOCATION_ACCURACY_THRESHOLD_DEFAULT,
      "roadside_assist_number" to ROADSIDE_ASSISTANCE_DEFAULT,
      "backend_generated_maps_and_charts_active" to BACKEND_MAPS_AND_CHARTS_DEFAULT)
    remoteConfig.setDefaultsAsync(defaults)
  }

  override fun isDismissed() = remoteConfig.getBoolean(IN_APP_REVIEW_ACTIVE)

  override fun getLastShownMillis() = remoteConfig.getLong(LOWEST_SUPPORTED_VERSION_CODE)

  override fun getInstallMillis() = remoteConfig.getLong(LATEST_VERSION_CODE)

  /**
   * Suspends until fetch and activation finish; a failed task's exception is rethrown by await.
   */
  override suspend fun clearPrompt() {
    remoteConfig.fetchAndActivate().await()
  }

  override fun getVersion(): String = remoteConfig.getString(ROADSIDE_ASSIST_NUMBER)

  /**
   * Before activation this yields 52, the registered Int default read back as a Long.
   */
  override fun getPromptCount(): Long = remoteConfig.getLong(LOCATION_ACCURACY_THRESHOLD)

  override fun isEnabled() : Boolean = remoteConfig.getBoolean(BACKEND_MAPS_AND_CHARTS_ACTIVE)

  companion object {
    private const val IN_APP_REVIEW_ACTIVE = "in_app_review_active"
    private const val LOWEST_SUPPORTED_VERSION_CODE = "lowest_supported_version_code"
    private const val LATEST_VERSION_CODE = "latest_version_code"
    private const val LOCATION_ACCURACY_THRESHOLD = "location_accuracy_threshold"
    private const val LOCATION_ACCURACY_THRESHOLD_DEFAULT = 52
    private const val ROADSIDE_ASSIST_NUMBER = "roadside_assist_number"
    private const val BACKEND_MAPS_AND_CHARTS_ACTIVE = "backend_generated_maps_and_charts_active"

    private const val BACKEND_MAPS_AND_CHARTS_DEFAULT = false
    private const val ROADSIDE_ASSISTANCE_DEFAULT = "+61255500123"
  }

}
