/*
 * Holds the client parameters response as read from JSON and turns it into MainModel.Params. The
 * fields are nullable vars with defaults, so the JSON mapper can create an empty instance and fill
 * it one field at a time.
 */
package com.galmelio.feed.data.entity

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.galmelio.feed.data.model.ChannelModel
import com.galmelio.feed.data.model.MainModel

@JsonObject
data class ClientParamsResponseEntity(@JsonField var provider: String? = null,
                                      @JsonField var params: Params? = null) {

    /**
     * Only the exact strings "ynet" and "toutiao" are accepted. Null or any other value throws, so
     * toParams fails instead of falling back to a default provider.
     */
    private fun getDataProvider(): MainModel.DataProvider {
        return when (provider) {
            "ynet" -> MainModel.DataProvider.YNET
            "toutiao" -> MainModel.DataProvider.TOUTIAO
            else -> throw Exception("Unknown data provider!")
        }
    }

    private fun getChannelModels(): List<ChannelModel> {
        // A missing params or channels list gives an empty list. A channel with a null title or
        // keyword stays in the list, with an empty string in place of the null.
        return params?.channels?.map { ChannelModel(it.title ?: "", it.keyword ?: "") } ?: emptyList()
    }

    fun toParams(): MainModel.Params {
        // The provider is resolved first, so an unknown provider throws before the channels or
        // additional parameters are read.
        val provider = getDataProvider()
        val channels = getChannelModels()
        // This stays null when params or addition_params is absent, and MainModel.Params receives
        // that null.
        val additionParams = params?.addition_params?.toModel()
        return MainModel.Params(provider, channels, additionParams)
    }

    @JsonObject
    data class Params(@JsonField var channels: List<Channel>? = null,
                      @JsonField var addition_params: AdditionParams? = null)

    @JsonObject
    data class Channel(@JsonField var title: String? = null,
                       @JsonField var keyword: String? = null)

    @JsonObject
    data class AdditionParams(@JsonField var app_log_config_host: String? = null,
                              @JsonField var app_log_config_path: String? = null,
                              @JsonField var html_image_regex: String? = null,
                              @JsonField var load_html_manually: Boolean? = null,
                              @JsonField var load_related_news: Boolean? = null,
                              @JsonField var load_related_videos: Boolean? = null) {

        fun toModel(): MainModel.AdditionParams {
            return MainModel.AdditionParams(app_log_config_host,
                app_log_config_path,
                html_image_regex,
                load_html_manually ?: false,
                load_related_news ?: false,
                load_related_videos ?: false)
        }
    }
}
