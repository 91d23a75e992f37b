/*
 * Builds and logs the debug message only when OUTPUT_LOG is enabled.
 */
package com.galmelio.feed.util

import android.util.Log
import com.galmelio.feed.BuildConfig

inline fun log(tag: String, lambda: () -> String?) {
  if (BuildConfig.OUTPUT_LOG == true) {
    Log.d(tag, lambda.invoke())
  }
}
