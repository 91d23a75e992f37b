/*
 * Maps a ToutiaoStreamResponseEntity.Data.VideoDetailInfo to and from a JSON object of numeric
 * flags and counts, a string id and one nested image. The image goes through IMAGE_MAPPER, which
 * reads its own url_list through a Url mapper, so one call here can walk three levels of objects.
 * parse runs the field loop, and serialize writes each non-null property in a fixed order.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoStreamResponseEntity$Data$VideoDetailInfo$$JsonObjectMapper` : JsonMapper<ToutiaoStreamResponseEntity.Data.VideoDetailInfo>() {
    companion object {
        /**
         * Resolved once when the companion is first used and shared by all instances of this
         * mapper.
         */
        private val IMAGE_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.Image::class.java)
    }

    override fun parse(jsonParser: JsonParser): ToutiaoStreamResponseEntity.Data.VideoDetailInfo? {
        val instance = ToutiaoStreamResponseEntity.Data.VideoDetailInfo()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped whole and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips what parseField left unread, such as the value of an unknown field.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ToutiaoStreamResponseEntity.Data.VideoDetailInfo, fieldName: String?, jsonParser: JsonParser) {
        // The key detail_video_large_image is stored in the property image, and serialize writes
        // it back under the same key; a value there that is not an object leaves image null.
        // group_flags and video_watch_count are read as Long and the other numbers as Int, and
        // each keeps a JSON null as null instead of 0. video_id goes through getValueAsString, so
        // a numeric id such as 123 is stored as the string "123".
        when (fieldName) {
            "detail_video_large_image" -> instance.image = IMAGE_MAPPER.parse(jsonParser)
            "direct_play" -> instance.direct_play = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "group_flags" -> instance.group_flags = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "show_pgc_subscribe" -> instance.show_pgc_subscribe = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "video_id" -> instance.video_id = jsonParser.getValueAsString(null)
            "video_preloading_flag" -> instance.video_preloading_flag = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "video_type" -> instance.video_type = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "video_watch_count" -> instance.video_watch_count = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "video_watching_count" -> instance.video_watching_count = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        }
    }

    override fun serialize(obj: ToutiaoStreamResponseEntity.Data.VideoDetailInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The image is written after its key as a full object with its own braces, since a nested
        // value must be complete.
        if (obj.image != null) {
            jsonGenerator.writeFieldName("detail_video_large_image")
            IMAGE_MAPPER.serialize(obj.image, jsonGenerator, true)
        }
        if (obj.direct_play != null) {
            jsonGenerator.writeNumberField("direct_play", obj.direct_play!!)
        }
        // writeNumberField gets a Long here, so flag values above the Int range are written
        // unchanged.
        if (obj.group_flags != null) {
            jsonGenerator.writeNumberField("group_flags", obj.group_flags!!)
        }
        if (obj.show_pgc_subscribe != null) {
            jsonGenerator.writeNumberField("show_pgc_subscribe", obj.show_pgc_subscribe!!)
        }
        if (obj.video_id != null) {
            jsonGenerator.writeStringField("video_id", obj.video_id)
        }
        if (obj.video_preloading_flag != null) {
            jsonGenerator.writeNumberField("video_preloading_flag", obj.video_preloading_flag!!)
        }
        if (obj.video_type != null) {
            jsonGenerator.writeNumberField("video_type", obj.video_type!!)
        }
        if (obj.video_watch_count != null) {
            jsonGenerator.writeNumberField("video_watch_count", obj.video_watch_count!!)
        }
        if (obj.video_watching_count != null) {
            jsonGenerator.writeNumberField("video_watching_count", obj.video_watching_count!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
