// Stands in for Firebase Remote Config (com.google.firebase:firebase-config). The served library
// starts under Robolectric but can never fetch: its server (firebaseremoteconfig.googleapis.com) is
// fixed inside it and not reachable from here, so the values the app acts on (the update versions,
// the in-app review switch) could never arrive; and it keeps its state for the whole JVM rather
// than for the running application. This one sends Remote Config's fetch request to the backend
// stand-in when the app's `miteno.backend.url` setting names it (else to Google's host, which fails
// here as without a network) and keeps the defaults and activated values of the running application.
package com.google.firebase.remoteconfig

import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The app's remote settings: defaults set by the app, overridden by the values of the last fetch
 * that was activated. A value that is not set reads as false, 0 or "".
 */
class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, String>()

    @Volatile
    private var activated: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.putAll(defaults.mapValues { it.value.toString() })
        return Tasks.forResult(null)
    }

    /**
     * Fetches the project's values and activates them; the task's result tells whether they
     * differ from those active before. A fetch that fails leaves the active values and fails the task.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(executor) {
        val entries = fetch()
        val changed = entries != activated
        activated = entries
        changed
    }

    fun getString(key: String): String = value(key) ?: ""

    fun getLong(key: String): Long = value(key)?.trim()?.toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean = value(key)?.trim()?.lowercase() in TRUE

    private fun value(key: String): String? = activated[key] ?: defaults[key]

    /** Remote Config's REST fetch: POST .../namespaces/firebase:fetch, answered with `entries`. */
    private fun fetch(): Map<String, String> {
        val options = FirebaseApp.getInstance().options
        val base = System.getProperty(BACKEND_URL_PROPERTY)?.trimEnd('/') ?: "https://firebaseremoteconfig.googleapis.com"
        val connection = URL("$base/v1/projects/${options.projectId}/namespaces/firebase:fetch").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("X-Goog-Api-Key", options.apiKey)
            connection.outputStream.use { it.write(JSONObject().put("appId", options.applicationId).toString().toByteArray()) }
            if (connection.responseCode != 200) throw java.io.IOException("Fetch failed: HTTP ${connection.responseCode}")
            val body = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            val entries = body.optJSONObject("entries") ?: return emptyMap()
            return entries.keys().asSequence().associateWith { entries.getString(it) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** The app's backend setting (app.http.BackendHostInterceptor.PROPERTY). */
        private const val BACKEND_URL_PROPERTY = "miteno.backend.url"
        private val TRUE = setOf("1", "true", "t", "yes", "y", "on")
        private val executor = Executors.newCachedThreadPool { r -> Thread(r, "remote-config").apply { isDaemon = true } }
        private val instances = WeakHashMap<Application, FirebaseRemoteConfig>()

        /** The running application's instance. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = synchronized(instances) {
            instances.getOrPut(currentApplication()) { FirebaseRemoteConfig() }
        }

        private fun currentApplication(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
