/*
 * Keeps one device identity record (uuid, openudid, install id, device id) in memory and persists
 * it as JSON in two places: default shared preferences and a file opened through StorageUtil. On
 * first access the object loads from preferences; if that finds nothing, it reads the file and
 * copies the result into preferences. setIdentData replaces the record and writes both copies.
 * Every parse or write error is swallowed and is logged only when OUTPUT_LOG is set.
 */
package com.galmelio.feed.util

import android.preference.PreferenceManager
import android.util.Log
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.galmelio.feed.App
import com.galmelio.feed.BuildConfig

object DeviceIdentUtil {
    private const val PREFS_KEY = "device_ident"
    private const val STORAGE_FILE = "device_ident.json"

    private val tagName: String
        get() = DeviceIdentUtil::class.java.simpleName

    @JsonObject
    data class Ident(
            @JsonField
            var uuid: String? = null,
            @JsonField
            var openudid: String? = null,
            @JsonField(name = arrayOf("install_id"))
            var installId: String? = null,
            @JsonField(name = arrayOf("device_id"))
            var deviceId: String? = null
    )

    /**
     * Current record, null until a load or setIdentData succeeds. The loaders and writers share it
     * and read it directly rather than taking a parameter.
     */
    var ident: Ident? = null

    /**
     * Preferences win over the file; when only the file has data, it is written back to
     * preferences.
     */
    init {
        if (loadFromPrefs() != null) {
            if (BuildConfig.OUTPUT_LOG) Log.d(tagName, "Ident@Prefs: install id:${ident?.installId} device id:${ident?.deviceId}")
        } else if (loadFromStorage() != null) {
            if (BuildConfig.OUTPUT_LOG) Log.d(tagName, "Ident@Storage: install id:${ident?.installId} device id:${ident?.deviceId}")
            writeToPrefs()
        } else {
            if (BuildConfig.OUTPUT_LOG) Log.d(tagName, "DeviceIdentUtil.ident not found!")
        }
    }

    fun loadFromPrefs(): Ident? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
        val json = preferences.getString(PREFS_KEY, "")
        // Overwrites ident on every call, so a failed parse clears any earlier value.
        ident = try {
            LoganSquare.parse(json, Ident::class.java)
        } catch (e: Exception) {
            if (BuildConfig.OUTPUT_LOG) Log.d(tagName, e.message)

            null
        }
        return ident
    }

    fun loadFromStorage(): Ident? {
        val inputStream = StorageUtil.createFileInputStream(STORAGE_FILE)
        // A missing stream leaves ident unchanged, and so does a failed parse. This can therefore
        // return a value that was loaded elsewhere.
        inputStream?.run {
            try {
                ident = LoganSquare.parse(this, Ident::class.java)
            } catch (e: Exception) {
                if (BuildConfig.OUTPUT_LOG) Log.d(tagName, e.message)
            } finally {
                // Closed in finally so the stream is released even when parsing throws.
                close()
            }
        }
        return ident
    }

    fun setIdentData(uuid: String?, openudid: String?, installId: String?, deviceId: String?): Ident {
        ident = Ident(uuid, openudid, installId, deviceId)
        if (BuildConfig.OUTPUT_LOG) Log.d(tagName, "setIdentData@DeviceIdentUtil: $ident")
        writeToPrefs()
        writeToStorage()
        // Not null, since ident was assigned just above.
        return ident!!
    }

    private fun writeToPrefs() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
        try {
            // apply() stores the change asynchronously, so the disk write may finish after this
            // returns.
            preferences.edit().putString(PREFS_KEY, LoganSquare.serialize(ident)).apply()
        } catch (e: Exception) {
            if (BuildConfig.OUTPUT_LOG) Log.d(tagName, e.message)
        }
    }

    private fun writeToStorage() {
        val outputStream = StorageUtil.createFileOutputStream(STORAGE_FILE)
        outputStream?.run {
            try {
                LoganSquare.serialize(ident, this)
            } catch (e: Exception) {
                if (BuildConfig.OUTPUT_LOG) Log.d(tagName, e.message)
            } finally {
                close()
            }

        }
    }

}
