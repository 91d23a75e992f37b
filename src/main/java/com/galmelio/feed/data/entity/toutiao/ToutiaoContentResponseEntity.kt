/*
 * Declares LoganSquare-mapped models for one content response: the top level carries message, ids
 * and image lists typed with the stream response's image class, plus nested objects for body text
 * and page metadata. Every field is a nullable var defaulting to null, so absent JSON keys stay
 * null.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ToutiaoContentResponseEntity(
        @JsonField
        var message: String? = null,
        @JsonField
        var data: Data? = null,
        @JsonField
        var image_detail: List<ToutiaoStreamResponseEntity.Data.Image>? = null,
        @JsonField
        var h5_extra: H5Extra? = null,
        @JsonField
        var item_id: Long? = null,
        @JsonField
        var group_id: Long? = null,
        @JsonField
        var thumb_image: List<ToutiaoStreamResponseEntity.Data.Image>? = null,
        @JsonField
        var aggr_type: Int? = null
) {

    /**
     * Holds the body text found under the "data" key.
     */
    @JsonObject
    data class Data(
            @JsonField
            var content: String? = null
    )

    /**
     * The JSON key is_original binds to _is_original through its explicit name, and these ids and
     * times are Strings, unlike the Long ids above.
     */
    @JsonObject
    data class H5Extra(
            @JsonField
            var publish_time: String? = null,
            @JsonField(name = arrayOf("is_original"))
            var _is_original: Boolean? = null,
            @JsonField
            var str_item_id: String? = null,
            @JsonField
            var title: String? = null,
            @JsonField
            var media: String? = null,
            @JsonField
            var src_link: String? = null,
            @JsonField
            var source: String? = null,
            @JsonField
            var publish_stamp: String? = null,
            @JsonField
            var str_group_id: String? = null
    )
}
