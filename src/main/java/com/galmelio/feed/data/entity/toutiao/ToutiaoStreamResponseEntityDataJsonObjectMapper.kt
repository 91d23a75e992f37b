/*
 * Converts the `Data` entity of a feed stream response to and from JSON, using LoganSquare's
 * streaming Jackson parser and generator. `parse` checks that the current value is an object, then
 * walks its fields. For each one it moves onto the value and passes it to `parseField`, which
 * compares the key against a fixed chain of names and stores a typed value on the instance. Nested
 * objects and lists of them go to the shared sub-mappers in the companion object. `serialize`
 * writes the same keys in a fixed order and leaves out every field that is null. Keys not in the
 * chain are skipped, and a field whose key is absent keeps whatever value `Data()` gave it.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.galmelio.feed.data.entity.toutiao.ToutiaoStreamResponseEntity.Data

// LoganSquare resolves this mapper by its binary name, so the name must stay as is.
class `ToutiaoStreamResponseEntity$Data$$JsonObjectMapper` : JsonMapper<Data>() {
    /**
     * The sub-mappers are looked up once, when the companion object is initialised, and every
     * `parse` and `serialize` call reuses them. `IMAGE_MAPPER` is used for both `image_list` and
     * `large_image_list`.
     */
    companion object {
        private val VIDEO_DETAIL_INFO_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.VideoDetailInfo::class.java)
        private val FORWARD_INFO_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.ForwardInfo::class.java)
        private val ACTION_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.Action::class.java)
        private val IMAGE_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.Image::class.java)
        private val UGC_RECOMMEND_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.UgcRecommend::class.java)
        private val MEDIA_INFO_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.MediaInfo::class.java)
        private val USER_INFO_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.UserInfo::class.java)
    }

    /**
     * Returns a filled `Data`, or null when the current value is not a JSON object. The method
     * works whether the parser is still before the first token (top-level use) or already on the
     * value's first token, as when an enclosing mapper calls it. On return from the object path,
     * the parser sits on the object's `END_OBJECT`. This lets the caller's own `nextToken` move on
     * to the next sibling.
     */
    override fun parse(jsonParser: JsonParser): Data? {
        val instance = Data()
        // A freshly created parser has no current token yet, so it is advanced once. A nested call
        // arrives already positioned on the value, so in that case nothing is consumed here.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any non-object value gives null, for example a JSON null, a number, or an array.
        // `skipChildren` moves past the whole of an array so that the caller's loop stays aligned.
        // For a scalar or null it does nothing, because only start tokens have children to skip.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // At the top of each pass the next token is a field name, or the object's matching
        // `END_OBJECT`, which ends the loop. The second `nextToken` then moves onto that field's
        // value, because `parseField` expects to start on the value token.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This call runs after every field, whether or not it was recognised. For an unknown
            // key whose value is an object or array, it skips to the matching end token so the
            // loop resumes at the next key. After scalars, and after values that a sub-mapper or
            // array loop already consumed up to their end token, it changes nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Expects the parser to be positioned on the value token of `fieldName`. Names are compared as
     * `"key".equals(fieldName)`, so a null `fieldName` matches nothing and the call does nothing.
     * Two keys are stored under different property names: `is_subject` goes to `_is_subject` and
     * `abstract` goes to `abstract_text`.
     */
    override fun parseField(instance: Data, fieldName: String?, jsonParser: JsonParser) {
        if ("is_subject".equals(fieldName)) {
            // This is the pattern for boxed scalars: an explicit JSON null stores null, and any
            // other token is coerced by Jackson. `getValueAsBoolean` returns true for `true`, for
            // a nonzero integer, or for the string "true". For example, 1 gives true, 0 gives
            // false and "yes" gives false.
            instance._is_subject = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("abstract".equals(fieldName)) {
            // `getValueAsString(null)` returns the text of a string and the textual form of any
            // other scalar, for example 42 becomes "42". It returns null for a JSON null, an
            // object or an array.
            instance.abstract_text = jsonParser.getValueAsString(null)
        } else if ("action_list".equals(fieldName)) {
            // A list is built only when the value is an array. Any other token, JSON null
            // included, sets the property to null. An empty array `[]` gives an empty list, not
            // null. Each pass of the inner loop moves onto an element's first token and hands it
            // to `ACTION_MAPPER`, and the result is appended as it comes back.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Data.Action>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val value = ACTION_MAPPER.parse(jsonParser)
                    collection.add(value)
                }
                instance.action_list = collection
            } else {
                instance.action_list = null
            }
        } else if ("aggr_type".equals(fieldName)) {
            // `getValueAsInt` coerces non-integer tokens. For example, the string "3" gives 3, and
            // a string that is not a number gives 0. A JSON null still gives null because of the
            // check before it.
            instance.aggr_type = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("allow_download".equals(fieldName)) {
            instance.allow_download = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("article_sub_type".equals(fieldName)) {
            instance.article_sub_type = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("article_type".equals(fieldName)) {
            instance.article_type = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("article_url".equals(fieldName)) {
            instance.article_url = jsonParser.getValueAsString(null)
        } else if ("ban_comment".equals(fieldName)) {
            instance.ban_comment = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("behot_time".equals(fieldName)) {
            // This value is read as a `Long`, as are the other counts, times and ids in this chain
            // that use `getValueAsLong`. Numbers outside the `Int` range are therefore kept whole
            // instead of being cut down to an `Int`.
            instance.behot_time = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("bury_count".equals(fieldName)) {
            instance.bury_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("cell_flag".equals(fieldName)) {
            instance.cell_flag = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("cell_layout_style".equals(fieldName)) {
            instance.cell_layout_style = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("cell_type".equals(fieldName)) {
            instance.cell_type = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("comment_count".equals(fieldName)) {
            instance.comment_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("cursor".equals(fieldName)) {
            instance.cursor = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("digg_count".equals(fieldName)) {
            instance.digg_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("display_url".equals(fieldName)) {
            instance.display_url = jsonParser.getValueAsString(null)
        } else if ("forward_info".equals(fieldName)) {
            // The nested mapper starts on this value's first token, and its result, null included,
            // is stored directly. The `skipChildren` call in `parse` then acts on whatever token
            // the nested mapper left current.
            instance.forward_info = FORWARD_INFO_MAPPER.parse(jsonParser)
        } else if ("group_flags".equals(fieldName)) {
            instance.group_flags = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("group_id".equals(fieldName)) {
            // `group_id` is kept as a string even when the JSON carries a number. For example,
            // 6543 is stored as "6543", and `serialize` writes it back as the string "6543".
            instance.group_id = jsonParser.getValueAsString(null)
        } else if ("has_m3u8_video".equals(fieldName)) {
            instance.has_m3u8_video = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("has_mp4_video".equals(fieldName)) {
            // Unlike `has_video` and `has_m3u8_video`, this flag is read as an `Int`. `serialize`
            // therefore writes it back as a number, not a boolean.
            instance.has_mp4_video = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("has_video".equals(fieldName)) {
            instance.has_video = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("hot".equals(fieldName)) {
            instance.hot = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("ignore_web_transform".equals(fieldName)) {
            instance.ignore_web_transform = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("image_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Data.Image>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val value = IMAGE_MAPPER.parse(jsonParser)
                    collection.add(value)
                }
                instance.image_list = collection
            } else {
                instance.image_list = null
            }
        } else if ("item_id".equals(fieldName)) {
            instance.item_id = jsonParser.getValueAsString(null)
        } else if ("item_version".equals(fieldName)) {
            instance.item_version = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("large_image_list".equals(fieldName)) {
            // This follows the same array rule as `image_list` and uses the same `IMAGE_MAPPER`. A
            // non-array value sets the property to null, and `[]` sets it to an empty list.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Data.Image>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val value = IMAGE_MAPPER.parse(jsonParser)
                    collection.add(value)
                }
                instance.large_image_list = collection
            } else {
                instance.large_image_list = null
            }
        } else if ("level".equals(fieldName)) {
            instance.level = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("like_count".equals(fieldName)) {
            instance.like_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("media_info".equals(fieldName)) {
            instance.media_info = MEDIA_INFO_MAPPER.parse(jsonParser)
        } else if ("media_name".equals(fieldName)) {
            instance.media_name = jsonParser.getValueAsString(null)
        } else if ("publish_time".equals(fieldName)) {
            instance.publish_time = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("read_count".equals(fieldName)) {
            instance.read_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("repin_count".equals(fieldName)) {
            instance.repin_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("rid".equals(fieldName)) {
            instance.rid = jsonParser.getValueAsString(null)
        } else if ("share_count".equals(fieldName)) {
            instance.share_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("share_url".equals(fieldName)) {
            instance.share_url = jsonParser.getValueAsString(null)
        } else if ("show_portrait".equals(fieldName)) {
            instance.show_portrait = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("show_portrait_article".equals(fieldName)) {
            instance.show_portrait_article = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("source".equals(fieldName)) {
            instance.source = jsonParser.getValueAsString(null)
        } else if ("source_icon_style".equals(fieldName)) {
            instance.source_icon_style = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("source_open_url".equals(fieldName)) {
            instance.source_open_url = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("tag".equals(fieldName)) {
            instance.tag = jsonParser.getValueAsString(null)
        } else if ("tag_id".equals(fieldName)) {
            instance.tag_id = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("tip".equals(fieldName)) {
            instance.tip = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null)
        } else if ("ugc_recommend".equals(fieldName)) {
            // Like the other nested objects, this one is handed to its own mapper, positioned on
            // the value's first token.
            instance.ugc_recommend = UGC_RECOMMEND_MAPPER.parse(jsonParser)
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null)
        } else if ("user_info".equals(fieldName)) {
            instance.user_info = USER_INFO_MAPPER.parse(jsonParser)
        } else if ("user_repin".equals(fieldName)) {
            instance.user_repin = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("verified_content".equals(fieldName)) {
            instance.verified_content = jsonParser.getValueAsString(null)
        } else if ("video_detail_info".equals(fieldName)) {
            instance.video_detail_info = VIDEO_DETAIL_INFO_MAPPER.parse(jsonParser)
        } else if ("video_duration".equals(fieldName)) {
            instance.video_duration = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("video_id".equals(fieldName)) {
            instance.video_id = jsonParser.getValueAsString(null)
        } else if ("video_style".equals(fieldName)) {
            instance.video_style = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        }
    }

    /**
     * Writes the fields in a fixed order, whatever order they arrived in, and omits every null
     * field. A key that was parsed from JSON null therefore disappears on output instead of being
     * written as null. When `writeStartAndEnd` is false, no braces are written. This lets a caller
     * that has already opened an object add these fields to it.
     */
    override fun serialize(obj: Data, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj._is_subject != null) {
            // Each property is read once for the null check and again with `!!` to get the
            // non-null value. The number and boolean fields below all use this same shape.
            jsonGenerator.writeBooleanField("is_subject", obj._is_subject!!)
        }
        if (obj.abstract_text != null) {
            jsonGenerator.writeStringField("abstract", obj.abstract_text)
        }
        // The list is copied to a local before the check, so the check and the loop work on the
        // same reference. An empty list writes `[]`. Null elements are skipped, so a list holding
        // `[a, null, b]` produces an array of two objects.
        val actionList = obj.action_list
        if (actionList != null) {
            jsonGenerator.writeFieldName("action_list")
            jsonGenerator.writeStartArray()
            for (element in actionList) {
                if (element != null) {
                    // Passing `true` makes the element mapper write its own braces, because each
                    // array element must be a complete object.
                    ACTION_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.aggr_type != null) {
            jsonGenerator.writeNumberField("aggr_type", obj.aggr_type!!)
        }
        if (obj.allow_download != null) {
            jsonGenerator.writeBooleanField("allow_download", obj.allow_download!!)
        }
        if (obj.article_sub_type != null) {
            jsonGenerator.writeNumberField("article_sub_type", obj.article_sub_type!!)
        }
        if (obj.article_type != null) {
            jsonGenerator.writeNumberField("article_type", obj.article_type!!)
        }
        if (obj.article_url != null) {
            jsonGenerator.writeStringField("article_url", obj.article_url)
        }
        if (obj.ban_comment != null) {
            jsonGenerator.writeNumberField("ban_comment", obj.ban_comment!!)
        }
        if (obj.behot_time != null) {
            // `writeNumberField` is called with the `Long` value here, so large values are written
            // in full.
            jsonGenerator.writeNumberField("behot_time", obj.behot_time!!)
        }
        if (obj.bury_count != null) {
            jsonGenerator.writeNumberField("bury_count", obj.bury_count!!)
        }
        if (obj.cell_flag != null) {
            jsonGenerator.writeNumberField("cell_flag", obj.cell_flag!!)
        }
        if (obj.cell_layout_style != null) {
            jsonGenerator.writeNumberField("cell_layout_style", obj.cell_layout_style!!)
        }
        if (obj.cell_type != null) {
            jsonGenerator.writeNumberField("cell_type", obj.cell_type!!)
        }
        if (obj.comment_count != null) {
            jsonGenerator.writeNumberField("comment_count", obj.comment_count!!)
        }
        if (obj.cursor != null) {
            jsonGenerator.writeNumberField("cursor", obj.cursor!!)
        }
        if (obj.digg_count != null) {
            jsonGenerator.writeNumberField("digg_count", obj.digg_count!!)
        }
        if (obj.display_url != null) {
            jsonGenerator.writeStringField("display_url", obj.display_url)
        }
        if (obj.forward_info != null) {
            // The key is written on its own first, and the nested mapper, called with `true`, then
            // writes the braced object as that key's value. Calling it with `false` would leave
            // the key without a value.
            jsonGenerator.writeFieldName("forward_info")
            FORWARD_INFO_MAPPER.serialize(obj.forward_info!!, jsonGenerator, true)
        }
        if (obj.group_flags != null) {
            jsonGenerator.writeNumberField("group_flags", obj.group_flags!!)
        }
        if (obj.group_id != null) {
            jsonGenerator.writeStringField("group_id", obj.group_id)
        }
        if (obj.has_m3u8_video != null) {
            jsonGenerator.writeBooleanField("has_m3u8_video", obj.has_m3u8_video!!)
        }
        if (obj.has_mp4_video != null) {
            // This writes a number because the property is an `Int`. It mirrors the integer read
            // in `parseField`.
            jsonGenerator.writeNumberField("has_mp4_video", obj.has_mp4_video!!)
        }
        if (obj.has_video != null) {
            jsonGenerator.writeBooleanField("has_video", obj.has_video!!)
        }
        if (obj.hot != null) {
            jsonGenerator.writeNumberField("hot", obj.hot!!)
        }
        if (obj.ignore_web_transform != null) {
            jsonGenerator.writeNumberField("ignore_web_transform", obj.ignore_web_transform!!)
        }
        val imageList = obj.image_list
        if (imageList != null) {
            jsonGenerator.writeFieldName("image_list")
            jsonGenerator.writeStartArray()
            for (element in imageList) {
                if (element != null) {
                    IMAGE_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.item_id != null) {
            jsonGenerator.writeStringField("item_id", obj.item_id)
        }
        if (obj.item_version != null) {
            jsonGenerator.writeNumberField("item_version", obj.item_version!!)
        }
        // Uses the same copy-then-iterate shape as `action_list`, with null elements skipped and
        // `IMAGE_MAPPER` writing each one.
        val largeImageList = obj.large_image_list
        if (largeImageList != null) {
            jsonGenerator.writeFieldName("large_image_list")
            jsonGenerator.writeStartArray()
            for (element in largeImageList) {
                if (element != null) {
                    IMAGE_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.level != null) {
            jsonGenerator.writeNumberField("level", obj.level!!)
        }
        if (obj.like_count != null) {
            jsonGenerator.writeNumberField("like_count", obj.like_count!!)
        }
        // Same key-then-object sequence as `forward_info`. If the order of these two calls were
        // reversed, the object would be written without a key.
        if (obj.media_info != null) {
            jsonGenerator.writeFieldName("media_info")
            MEDIA_INFO_MAPPER.serialize(obj.media_info!!, jsonGenerator, true)
        }
        if (obj.media_name != null) {
            jsonGenerator.writeStringField("media_name", obj.media_name)
        }
        if (obj.publish_time != null) {
            jsonGenerator.writeNumberField("publish_time", obj.publish_time!!)
        }
        if (obj.read_count != null) {
            jsonGenerator.writeNumberField("read_count", obj.read_count!!)
        }
        if (obj.repin_count != null) {
            jsonGenerator.writeNumberField("repin_count", obj.repin_count!!)
        }
        if (obj.rid != null) {
            jsonGenerator.writeStringField("rid", obj.rid)
        }
        if (obj.share_count != null) {
            jsonGenerator.writeNumberField("share_count", obj.share_count!!)
        }
        if (obj.share_url != null) {
            jsonGenerator.writeStringField("share_url", obj.share_url)
        }
        if (obj.show_portrait != null) {
            jsonGenerator.writeBooleanField("show_portrait", obj.show_portrait!!)
        }
        if (obj.show_portrait_article != null) {
            jsonGenerator.writeBooleanField("show_portrait_article", obj.show_portrait_article!!)
        }
        if (obj.source != null) {
            jsonGenerator.writeStringField("source", obj.source)
        }
        if (obj.source_icon_style != null) {
            jsonGenerator.writeNumberField("source_icon_style", obj.source_icon_style!!)
        }
        if (obj.source_open_url != null) {
            jsonGenerator.writeNumberField("source_open_url", obj.source_open_url!!)
        }
        if (obj.tag != null) {
            jsonGenerator.writeStringField("tag", obj.tag)
        }
        if (obj.tag_id != null) {
            jsonGenerator.writeNumberField("tag_id", obj.tag_id!!)
        }
        if (obj.tip != null) {
            jsonGenerator.writeNumberField("tip", obj.tip!!)
        }
        if (obj.title != null) {
            jsonGenerator.writeStringField("title", obj.title)
        }
        if (obj.ugc_recommend != null) {
            jsonGenerator.writeFieldName("ugc_recommend")
            UGC_RECOMMEND_MAPPER.serialize(obj.ugc_recommend!!, jsonGenerator, true)
        }
        if (obj.url != null) {
            jsonGenerator.writeStringField("url", obj.url)
        }
        // Same key-then-object sequence, handled by `USER_INFO_MAPPER`.
        if (obj.user_info != null) {
            jsonGenerator.writeFieldName("user_info")
            USER_INFO_MAPPER.serialize(obj.user_info!!, jsonGenerator, true)
        }
        if (obj.user_repin != null) {
            jsonGenerator.writeNumberField("user_repin", obj.user_repin!!)
        }
        if (obj.verified_content != null) {
            jsonGenerator.writeStringField("verified_content", obj.verified_content)
        }
        if (obj.video_detail_info != null) {
            jsonGenerator.writeFieldName("video_detail_info")
            VIDEO_DETAIL_INFO_MAPPER.serialize(obj.video_detail_info!!, jsonGenerator, true)
        }
        if (obj.video_duration != null) {
            jsonGenerator.writeNumberField("video_duration", obj.video_duration!!)
        }
        if (obj.video_id != null) {
            jsonGenerator.writeStringField("video_id", obj.video_id)
        }
        if (obj.video_style != null) {
            jsonGenerator.writeNumberField("video_style", obj.video_style!!)
        }
        // Only closes what was opened above, so the braces stay balanced in both modes of
        // `writeStartAndEnd`.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
