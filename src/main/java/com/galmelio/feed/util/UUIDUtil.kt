/*
 * Provides a per-installation identifier kept in a text file through StorageUtil, generating a
 * random UUID when none is stored.
 */
package com.galmelio.feed.util

import android.util.Log
import com.galmelio.feed.BuildConfig
import java.io.IOException
import java.util.UUID

object UUIDUtil {
    private val tag = UUIDUtil::class.java.simpleName
    private const val UUID_FN = "uuid.txt"

    @Throws(IOException::class)
    fun getUuid(): String? {
        var uuid = StorageUtil.readText(UUID_FN)
        // Null or empty content counts as missing, so a fresh UUID is written back, and later
        // calls read that same value.
        uuid = if (uuid.isNullOrEmpty()) {
            // Generate uuid
            val genuuid = UUID.randomUUID().toString()
            StorageUtil.writeText(UUID_FN, genuuid)
            genuuid
        } else {
            if (BuildConfig.OUTPUT_LOG == true) {
                Log.d(tag, "UUID: $uuid exists")
            }
            uuid
        }
        return uuid
    }
}
