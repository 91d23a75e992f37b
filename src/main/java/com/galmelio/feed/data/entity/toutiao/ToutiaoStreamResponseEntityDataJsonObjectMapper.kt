package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.galmelio.feed.data.entity.toutiao.ToutiaoStreamResponseEntity.Data

// LoganSquare resolves this mapper by its binary name, so the name must stay as is.
class `ToutiaoStreamResponseEntity$Data$$JsonObjectMapper` : JsonMapper<Data>() {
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
     * Reads one JSON object into a new Data. The parser may sit before the value or on its first
     * token. A non-object value, including JSON null, is skipped and yields null instead of
     * throwing.
     */
    override fun parse(jsonParser: JsonParser): Data? {
        val `object` = Data()
        // A fresh parser has no current token yet, so it is advanced once. When called for a
        // nested value, the parser already sits on START_OBJECT and is left alone.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // For a scalar, skipChildren does nothing. For an array, it moves past the whole array, so
        // the caller's next nextToken lands after this value.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a FIELD_NAME token and ends on the last token of that field's value.
        // Because of this, the next nextToken is either the next name or the closing brace. An
        // empty object {} exits at once and returns a Data with every field left at its default.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // The parser is moved onto the value before dispatch, so parseField always sees the
            // value's first token, not the name.
            jsonParser.nextToken()
            parseField(`object`, fieldName, jsonParser)
            // Unknown fields and values that parseField did not consume, such as an object or
            // array under a scalar key, are skipped here in full. Without this, the loop would
            // read their inner tokens as field names of Data.
            jsonParser.skipChildren()
        }
        return `object`
    }

    /**
     * Matches field names exactly and case-sensitively. A name that is not listed is ignored. If a
     * key repeats, the last occurrence wins, because each branch overwrites the field. A null
     * fieldName matches no branch, because the literal is the receiver of equals.
     */
    override fun parseField(`object`: Data, fieldName: String?, jsonParser: JsonParser) {
        if ("is_subject".equals(fieldName)) {
            // The JSON key is "is_subject", but the property is _is_subject; the two must stay
            // paired here and in serialize. An explicit JSON null is kept as null rather than
            // coerced to false. getValueAsBoolean also accepts non-boolean tokens, so a number or
            // "true" string is coerced rather than rejected.
            `object`._is_subject = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("abstract".equals(fieldName)) {
            // The key "abstract" maps to abstract_text. getValueAsString(null) turns a JSON null,
            // an object or an array into null, while numbers and booleans become their text.
            `object`.abstract_text = jsonParser.getValueAsString(null)
        } else if ("action_list".equals(fieldName)) {
            // Anything other than an array, including null or a single object, clears the list.
            // Non-array values do not turn into a one-element list.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Data.Action>()
                // Each iteration leaves the parser on the element's last token, so nextToken moves
                // to the next element or to END_ARRAY. An empty array [] yields an empty list, not
                // null.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    // A non-object element, such as null or a number, makes the nested mapper
                    // return null. That null is still added, so the list can hold null entries;
                    // serialize skips them.
                    val value = ACTION_MAPPER.parse(jsonParser)
                    collection.add(value)
                }
                `object`.action_list = collection
            } else {
                `object`.action_list = null
            }
        } else if ("aggr_type".equals(fieldName)) {
            // The VALUE_NULL check keeps an explicit null distinct from 0. Other non-numeric
            // tokens fall through to getValueAsInt, which returns 0 for values it cannot convert.
            `object`.aggr_type = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("allow_download".equals(fieldName)) {
            `object`.allow_download = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("article_sub_type".equals(fieldName)) {
            `object`.article_sub_type = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("article_type".equals(fieldName)) {
            `object`.article_type = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("article_url".equals(fieldName)) {
            `object`.article_url = jsonParser.getValueAsString(null)
        } else if ("ban_comment".equals(fieldName)) {
            `object`.ban_comment = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("behot_time".equals(fieldName)) {
            // Read as Long because values such as times, counts and cursors can exceed the Int
            // range. Parsing them with getValueAsInt would truncate them.
            `object`.behot_time = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("bury_count".equals(fieldName)) {
            `object`.bury_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("cell_flag".equals(fieldName)) {
            `object`.cell_flag = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("cell_layout_style".equals(fieldName)) {
            `object`.cell_layout_style = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("cell_type".equals(fieldName)) {
            `object`.cell_type = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("comment_count".equals(fieldName)) {
            `object`.comment_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("cursor".equals(fieldName)) {
            `object`.cursor = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("digg_count".equals(fieldName)) {
            `object`.digg_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("display_url".equals(fieldName)) {
            `object`.display_url = jsonParser.getValueAsString(null)
        } else if ("forward_info".equals(fieldName)) {
            // Nested objects go through the other mapper's parse, which returns null for anything
            // that is not an object. A string or number here therefore clears forward_info without
            // raising an error.
            `object`.forward_info = FORWARD_INFO_MAPPER.parse(jsonParser)
        } else if ("group_flags".equals(fieldName)) {
            `object`.group_flags = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("group_id".equals(fieldName)) {
            `object`.group_id = jsonParser.getValueAsString(null)
        } else if ("has_m3u8_video".equals(fieldName)) {
            `object`.has_m3u8_video = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("has_mp4_video".equals(fieldName)) {
            // has_mp4_video is read as an Int, while has_m3u8_video and has_video are Booleans.
            // The JSON type each key carries must match this choice.
            `object`.has_mp4_video = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("has_video".equals(fieldName)) {
            `object`.has_video = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("hot".equals(fieldName)) {
            `object`.hot = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("ignore_web_transform".equals(fieldName)) {
            `object`.ignore_web_transform = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("image_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Data.Image>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    // image_list and large_image_list share IMAGE_MAPPER and the same element
                    // type, so both accept the same object shape.
                    val value = IMAGE_MAPPER.parse(jsonParser)
                    collection.add(value)
                }
                `object`.image_list = collection
            } else {
                `object`.image_list = null
            }
        } else if ("item_id".equals(fieldName)) {
            `object`.item_id = jsonParser.getValueAsString(null)
        } else if ("item_version".equals(fieldName)) {
            `object`.item_version = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("large_image_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Data.Image>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val value = IMAGE_MAPPER.parse(jsonParser)
                    collection.add(value)
                }
                `object`.large_image_list = collection
            } else {
                `object`.large_image_list = null
            }
        } else if ("level".equals(fieldName)) {
            `object`.level = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("like_count".equals(fieldName)) {
            `object`.like_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("media_info".equals(fieldName)) {
            `object`.media_info = MEDIA_INFO_MAPPER.parse(jsonParser)
        } else if ("media_name".equals(fieldName)) {
            `object`.media_name = jsonParser.getValueAsString(null)
        } else if ("publish_time".equals(fieldName)) {
            `object`.publish_time = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("read_count".equals(fieldName)) {
            `object`.read_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("repin_count".equals(fieldName)) {
            `object`.repin_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("rid".equals(fieldName)) {
            `object`.rid = jsonParser.getValueAsString(null)
        } else if ("share_count".equals(fieldName)) {
            `object`.share_count = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("share_url".equals(fieldName)) {
            `object`.share_url = jsonParser.getValueAsString(null)
        } else if ("show_portrait".equals(fieldName)) {
            `object`.show_portrait = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("show_portrait_article".equals(fieldName)) {
            `object`.show_portrait_article = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("source".equals(fieldName)) {
            `object`.source = jsonParser.getValueAsString(null)
        } else if ("source_icon_style".equals(fieldName)) {
            `object`.source_icon_style = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("source_open_url".equals(fieldName)) {
            // source_open_url is read as an Int even though the name suggests a URL. A string
            // value here is coerced by getValueAsInt, and text that is not numeric becomes 0.
            `object`.source_open_url = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("tag".equals(fieldName)) {
            `object`.tag = jsonParser.getValueAsString(null)
        } else if ("tag_id".equals(fieldName)) {
            `object`.tag_id = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("tip".equals(fieldName)) {
            `object`.tip = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("title".equals(fieldName)) {
            `object`.title = jsonParser.getValueAsString(null)
        } else if ("ugc_recommend".equals(fieldName)) {
            `object`.ugc_recommend = UGC_RECOMMEND_MAPPER.parse(jsonParser)
        } else if ("url".equals(fieldName)) {
            `object`.url = jsonParser.getValueAsString(null)
        } else if ("user_info".equals(fieldName)) {
            `object`.user_info = USER_INFO_MAPPER.parse(jsonParser)
        } else if ("user_repin".equals(fieldName)) {
            `object`.user_repin = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("verified_content".equals(fieldName)) {
            `object`.verified_content = jsonParser.getValueAsString(null)
        } else if ("video_detail_info".equals(fieldName)) {
            `object`.video_detail_info = VIDEO_DETAIL_INFO_MAPPER.parse(jsonParser)
        } else if ("video_duration".equals(fieldName)) {
            `object`.video_duration = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("video_id".equals(fieldName)) {
            `object`.video_id = jsonParser.getValueAsString(null)
        } else if ("video_style".equals(fieldName)) {
            `object`.video_style = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        }
    }

    /**
     * Writes only the non-null fields, so a null property and a missing key serialize the same
     * way. When writeStartAndEnd is false, the caller must already have opened the enclosing
     * object and must close it.
     */
    override fun serialize(`object`: Data, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`._is_subject != null) {
            // The !! is needed because the property is mutable, so Kotlin cannot smart-cast it
            // after the null check.
            jsonGenerator.writeBooleanField("is_subject", `object`._is_subject!!)
        }
        if (`object`.abstract_text != null) {
            jsonGenerator.writeStringField("abstract", `object`.abstract_text)
        }
        // The list is copied to a local so the null check and the loop see the same reference.
        // This also lets Kotlin smart-cast it without !!.
        val lis_action_list = `object`.action_list
        if (lis_action_list != null) {
            jsonGenerator.writeFieldName("action_list")
            jsonGenerator.writeStartArray()
            for (element in lis_action_list) {
                // Null entries, which parse can produce for non-object array elements, are
                // dropped. Because of this, a round trip can shorten a list, for example [{},null]
                // becomes one element.
                if (element != null) {
                    // true makes each element write its own braces, since it is an anonymous array
                    // member.
                    ACTION_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.aggr_type != null) {
            jsonGenerator.writeNumberField("aggr_type", `object`.aggr_type!!)
        }
        if (`object`.allow_download != null) {
            jsonGenerator.writeBooleanField("allow_download", `object`.allow_download!!)
        }
        if (`object`.article_sub_type != null) {
            jsonGenerator.writeNumberField("article_sub_type", `object`.article_sub_type!!)
        }
        if (`object`.article_type != null) {
            jsonGenerator.writeNumberField("article_type", `object`.article_type!!)
        }
        if (`object`.article_url != null) {
            jsonGenerator.writeStringField("article_url", `object`.article_url)
        }
        if (`object`.ban_comment != null) {
            jsonGenerator.writeNumberField("ban_comment", `object`.ban_comment!!)
        }
        if (`object`.behot_time != null) {
            jsonGenerator.writeNumberField("behot_time", `object`.behot_time!!)
        }
        if (`object`.bury_count != null) {
            jsonGenerator.writeNumberField("bury_count", `object`.bury_count!!)
        }
        if (`object`.cell_flag != null) {
            jsonGenerator.writeNumberField("cell_flag", `object`.cell_flag!!)
        }
        if (`object`.cell_layout_style != null) {
            jsonGenerator.writeNumberField("cell_layout_style", `object`.cell_layout_style!!)
        }
        if (`object`.cell_type != null) {
            jsonGenerator.writeNumberField("cell_type", `object`.cell_type!!)
        }
        if (`object`.comment_count != null) {
            jsonGenerator.writeNumberField("comment_count", `object`.comment_count!!)
        }
        if (`object`.cursor != null) {
            jsonGenerator.writeNumberField("cursor", `object`.cursor!!)
        }
        if (`object`.digg_count != null) {
            jsonGenerator.writeNumberField("digg_count", `object`.digg_count!!)
        }
        if (`object`.display_url != null) {
            jsonGenerator.writeStringField("display_url", `object`.display_url)
        }
        if (`object`.forward_info != null) {
            // The field name has to be written first, because the nested mapper, called with true,
            // writes only the object value with its braces.
            jsonGenerator.writeFieldName("forward_info")
            FORWARD_INFO_MAPPER.serialize(`object`.forward_info!!, jsonGenerator, true)
        }
        if (`object`.group_flags != null) {
            jsonGenerator.writeNumberField("group_flags", `object`.group_flags!!)
        }
        if (`object`.group_id != null) {
            jsonGenerator.writeStringField("group_id", `object`.group_id)
        }
        if (`object`.has_m3u8_video != null) {
            jsonGenerator.writeBooleanField("has_m3u8_video", `object`.has_m3u8_video!!)
        }
        if (`object`.has_mp4_video != null) {
            jsonGenerator.writeNumberField("has_mp4_video", `object`.has_mp4_video!!)
        }
        if (`object`.has_video != null) {
            jsonGenerator.writeBooleanField("has_video", `object`.has_video!!)
        }
        if (`object`.hot != null) {
            jsonGenerator.writeNumberField("hot", `object`.hot!!)
        }
        if (`object`.ignore_web_transform != null) {
            jsonGenerator.writeNumberField("ignore_web_transform", `object`.ignore_web_transform!!)
        }
        val lis_image_list = `object`.image_list
        if (lis_image_list != null) {
            jsonGenerator.writeFieldName("image_list")
            jsonGenerator.writeStartArray()
            for (element in lis_image_list) {
                if (element != null) {
                    IMAGE_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.item_id != null) {
            jsonGenerator.writeStringField("item_id", `object`.item_id)
        }
        if (`object`.item_version != null) {
            jsonGenerator.writeNumberField("item_version", `object`.item_version!!)
        }
        val lis_large_image_list = `object`.large_image_list
        if (lis_large_image_list != null) {
            jsonGenerator.writeFieldName("large_image_list")
            jsonGenerator.writeStartArray()
            for (element in lis_large_image_list) {
                if (element != null) {
                    IMAGE_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.level != null) {
            jsonGenerator.writeNumberField("level", `object`.level!!)
        }
        if (`object`.like_count != null) {
            jsonGenerator.writeNumberField("like_count", `object`.like_count!!)
        }
        if (`object`.media_info != null) {
            jsonGenerator.writeFieldName("media_info")
            MEDIA_INFO_MAPPER.serialize(`object`.media_info!!, jsonGenerator, true)
        }
        if (`object`.media_name != null) {
            jsonGenerator.writeStringField("media_name", `object`.media_name)
        }
        if (`object`.publish_time != null) {
            jsonGenerator.writeNumberField("publish_time", `object`.publish_time!!)
        }
        if (`object`.read_count != null) {
            jsonGenerator.writeNumberField("read_count", `object`.read_count!!)
        }
        if (`object`.repin_count != null) {
            jsonGenerator.writeNumberField("repin_count", `object`.repin_count!!)
        }
        if (`object`.rid != null) {
            jsonGenerator.writeStringField("rid", `object`.rid)
        }
        if (`object`.share_count != null) {
            jsonGenerator.writeNumberField("share_count", `object`.share_count!!)
        }
        if (`object`.share_url != null) {
            jsonGenerator.writeStringField("share_url", `object`.share_url)
        }
        if (`object`.show_portrait != null) {
            jsonGenerator.writeBooleanField("show_portrait", `object`.show_portrait!!)
        }
        if (`object`.show_portrait_article != null) {
            jsonGenerator.writeBooleanField("show_portrait_article", `object`.show_portrait_article!!)
        }
        if (`object`.source != null) {
            jsonGenerator.writeStringField("source", `object`.source)
        }
        if (`object`.source_icon_style != null) {
            jsonGenerator.writeNumberField("source_icon_style", `object`.source_icon_style!!)
        }
        if (`object`.source_open_url != null) {
            jsonGenerator.writeNumberField("source_open_url", `object`.source_open_url!!)
        }
        if (`object`.tag != null) {
            jsonGenerator.writeStringField("tag", `object`.tag)
        }
        if (`object`.tag_id != null) {
            jsonGenerator.writeNumberField("tag_id", `object`.tag_id!!)
        }
        if (`object`.tip != null) {
            jsonGenerator.writeNumberField("tip", `object`.tip!!)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        if (`object`.ugc_recommend != null) {
            jsonGenerator.writeFieldName("ugc_recommend")
            UGC_RECOMMEND_MAPPER.serialize(`object`.ugc_recommend!!, jsonGenerator, true)
        }
        if (`object`.url != null) {
            jsonGenerator.writeStringField("url", `object`.url)
        }
        if (`object`.user_info != null) {
            jsonGenerator.writeFieldName("user_info")
            USER_INFO_MAPPER.serialize(`object`.user_info!!, jsonGenerator, true)
        }
        if (`object`.user_repin != null) {
            jsonGenerator.writeNumberField("user_repin", `object`.user_repin!!)
        }
        if (`object`.verified_content != null) {
            jsonGenerator.writeStringField("verified_content", `object`.verified_content)
        }
        if (`object`.video_detail_info != null) {
            jsonGenerator.writeFieldName("video_detail_info")
            VIDEO_DETAIL_INFO_MAPPER.serialize(`object`.video_detail_info!!, jsonGenerator, true)
        }
        if (`object`.video_duration != null) {
            jsonGenerator.writeNumberField("video_duration", `object`.video_duration!!)
        }
        if (`object`.video_id != null) {
            jsonGenerator.writeStringField("video_id", `object`.video_id)
        }
        if (`object`.video_style != null) {
            jsonGenerator.writeNumberField("video_style", `object`.video_style!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
