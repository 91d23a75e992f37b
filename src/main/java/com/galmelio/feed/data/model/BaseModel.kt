/*
 * Base type that keeps the Android Context a model was built with, for models that extend it.
 */
package com.galmelio.feed.data.model

import android.content.Context

abstract class BaseModel(var ctx: Context)
