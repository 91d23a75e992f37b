/*
 * Gives file access under a folder named after the app package on external storage. The object
 * initializer creates that folder once and caches its path, and leaves the path null if creation
 * fails. The read, write and stream methods resolve file names against that path, log any
 * IOException and return null instead of throwing. The mount-state properties are separate checks
 * that callers can make first.
 */
package com.galmelio.feed.util

import android.os.Environment
import android.util.Log
import com.galmelio.feed.App
import com.galmelio.feed.BuildConfig
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

object StorageUtil {

    private val tag: String = StorageUtil::class.java.simpleName

    private var cachedRootPath: String? = null

    init {
        val rootPath = Environment.getExternalStorageDirectory().toString() + "/" + App.instance.packageName
        val rootDir = File(rootPath)
        // mkdirs runs only when the folder is absent, so an existing folder is reused.
        if (rootDir.exists() || rootDir.mkdirs()) {
            cachedRootPath = rootPath
        } else {
            if (BuildConfig.OUTPUT_LOG)
                Log.d(tag, "Can not make dirs for root path " + rootPath)
        }
    }

    val writable: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    val readable: Boolean
        get() {
            val state = Environment.getExternalStorageState()
            // A read-only mount still allows reading, while writable needs a full mount.
            return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
        }

    /**
     * Null if the folder could not be created, and File(null, fn) then resolves fn on its own.
     */
    val rootPath: String?
        get() = cachedRootPath

    fun readText(fn: String): String? {
        return try {
            // use closes the reader even when readText throws.
            BufferedReader(FileReader(File(rootPath, fn))).use { it.readText() }
        } catch (e: IOException) {
            if (BuildConfig.OUTPUT_LOG)
                Log.d(tag, e.message)
            null
        }
    }

    /**
     * IOExceptions from opening or writing are logged and swallowed. Only the close in finally can
     * still propagate one.
     */
    @Throws(IOException::class)
    fun writeText(fn: String, content: String) {
        var bw: BufferedWriter? = null
        try {
            bw = BufferedWriter(FileWriter(File(rootPath, fn)))
            bw.write(content)
        } catch (e: IOException) {
            if (BuildConfig.OUTPUT_LOG)
                Log.d(tag, "" + e.message)
        } finally {
            bw?.close()
        }
    }

    fun createFileInputStream(fn: String): FileInputStream? {
        return try {
            // The caller owns the returned stream and must close it.
            FileInputStream(File(rootPath, fn))
        } catch (e: IOException) {
            if (BuildConfig.OUTPUT_LOG)
                Log.d(tag, e.message)
            null
        }
    }

    fun createFileOutputStream(fn: String): FileOutputStream? {
        return try {
            // Opening this way truncates any existing file with the same name.
            FileOutputStream(File(rootPath, fn))
        } catch (e: IOException) {
            if (BuildConfig.OUTPUT_LOG)
                Log.d(tag, e.message)
            null
        }
    }
}
