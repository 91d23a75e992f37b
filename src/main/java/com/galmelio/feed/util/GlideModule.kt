/*
 * Sets the app's Glide options: the disk cache uses external cache storage when available,
 * otherwise internal cache.
 */
package com.galmelio.feed.util

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context?, builder: GlideBuilder?) {
        super.applyOptions(context, builder)
        // A null builder skips the setting.
        builder?.setDiskCache(ExternalPreferredCacheDiskCacheFactory(context))
    }
}
