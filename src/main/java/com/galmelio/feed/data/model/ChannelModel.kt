package com.galmelio.feed.data.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * One news channel (a tab): its title and the keyword the data provider lists it by.
 */
@JsonObject
data class ChannelModel(
    @JsonField var title: String = "",
    @JsonField var keyword: String = ""
)
