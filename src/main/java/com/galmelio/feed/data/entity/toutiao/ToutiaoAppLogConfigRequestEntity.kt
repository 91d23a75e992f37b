/*
 * Builds the body of the registration POST from the state of the device. create reads the model,
 * OS release and API level, screen size, density, MAC address, locale language, a uuid, the
 * Android id and the network type into one Header. The mappers for this class and for Header then
 * turn it into the request JSON.
 */
package com.galmelio.feed.data.entity.toutiao

import android.content.Context
import android.os.Build
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.galmelio.feed.util.NetworkUtil
import com.galmelio.feed.util.SystemUtil
import com.galmelio.feed.util.UUIDUtil

/**
 * Body of the app_log_config POST, which registers the device; the answer carries its install id
 * and device id.
 */
@JsonObject
data class ToutiaoAppLogConfigRequestEntity(@JsonField var header: Header? = null) {

    /**
     * Every field except aid starts as null or 0 and is filled in by create; aid keeps its default
     * of 13 unless something sets it.
     */
    @JsonObject
    data class Header(
            @JsonField var aid: Int = 13,
            @JsonField var device_model: String? = null,
            @JsonField var os_version: String? = null,
            @JsonField var os_api: Int = 0,
            @JsonField var resolution: String? = null,
            @JsonField var display_density: String? = null,
            @JsonField var mac_address: String? = null,
            @JsonField var language: String? = null,
            @JsonField var uuid: String? = null,
            @JsonField var openudid: String? = null,
            @JsonField var access: String? = null
    )

    companion object {
        /**
         * ctx is used only to read device values through SystemUtil and is not kept.
         */
        fun create(ctx: Context): ToutiaoAppLogConfigRequestEntity {
            val size = SystemUtil.getScreenSize(ctx)
            return ToutiaoAppLogConfigRequestEntity(Header(
                    device_model = Build.MODEL,
                    os_version = Build.VERSION.RELEASE,
                    os_api = Build.VERSION.SDK_INT,
                    // height*width, in pixels
                    resolution = "${size.y}*${size.x}",
                    display_density = SystemUtil.getDpi(ctx),
                    mac_address = SystemUtil.getMacAddress(ctx),
                    language = SystemUtil.currentLocale(ctx).language,
                    uuid = UUIDUtil.getUuid(),
                    openudid = SystemUtil.getAndroidId(ctx),
                    access = if (NetworkUtil.wifiConnected) "wifi" else if (NetworkUtil.mobileConnected) "mobile" else null))
        }
    }
}
