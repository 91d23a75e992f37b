/*
 * Keeps the client params in memory and caches them in shared preferences with a save timestamp.
 * setParams updates the provider and extra params, and it persists them only when they are marked
 * new. loadParams restores a saved copy that is younger than a day, and it clears the copy and
 * returns null once it is older. A restored copy goes through setParams without being saved again.
 */
package com.galmelio.feed.util

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import com.bluelinelabs.logansquare.LoganSquare
import com.galmelio.feed.App
import com.galmelio.feed.BuildConfig
import com.galmelio.feed.data.model.MainModel

object SettingUtil {

    private val tag = SettingUtil::class.java.simpleName

    private const val PARAMS_DATA_KEY = "client:params:data"
    private const val PARAMS_TIME_KEY = "client:params:time"
    /**
     * Compared against differences of TimeUtil.getCurrentTimestamp, which this treats as seconds.
     */
    private const val PARAMS_OUT_OF_DATE = 24L * 3600L //seconds

    private val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext)
    }

    var dataProvider: MainModel.DataProvider? = null
        /**
         * Both fields can be set only through setParams, so they always change together.
         */
        private set
    var additionParams: MainModel.AdditionParams? = null
        private set

    fun setParams(params: MainModel.Params, isNewParams: Boolean = false) {
        dataProvider = params.provider
        additionParams = params.additionParams

        if (isNewParams)
            saveParams(params)
    }

    private fun saveParams(params: MainModel.Params) {
        prefs.edit()
                .putString(PARAMS_DATA_KEY, LoganSquare.serialize(params))
                .putLong(PARAMS_TIME_KEY, TimeUtil.getCurrentTimestamp())
                .apply()
    }

    private fun clearParams() {
        prefs.edit()
                .remove(PARAMS_DATA_KEY)
                .remove(PARAMS_TIME_KEY)
                .apply()
    }

    fun loadParams(): MainModel.Params? {
        val lastSaveTime = prefs.getLong(PARAMS_TIME_KEY, -1L)
        // A missing time key, which reads as the default -1, means nothing was saved.
        if (lastSaveTime < 0) {
            if (BuildConfig.OUTPUT_LOG)
                Log.d(tag, "No params in prefs!")
            return null
        } else if (TimeUtil.getCurrentTimestamp() - lastSaveTime >= PARAMS_OUT_OF_DATE) {
            if (BuildConfig.OUTPUT_LOG)
                Log.d(tag, "Params out of date!")
            clearParams()
            return null
        } else {
            if (BuildConfig.OUTPUT_LOG)
                Log.d(tag, "loaded params from prefs")

            // Relies on saveParams having written the data key together with the time key.
            val params = LoganSquare.parse(prefs.getString(PARAMS_DATA_KEY, ""), MainModel.Params::class.java)
            setParams(params)
            return params
        }
    }

}
