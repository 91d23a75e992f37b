/*
 * JSON model for the install and device identifiers; both are nullable and stay null when absent.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ToutiaoAppLogConfigResponseEntity(
    @JsonField
    var install_id: String? = null,
    @JsonField
    var device_id: String? = null
)
