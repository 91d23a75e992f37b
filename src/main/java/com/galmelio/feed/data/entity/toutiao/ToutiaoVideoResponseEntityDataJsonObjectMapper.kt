/*
 * Maps a ToutiaoVideoResponseEntity.Data to and from a JSON object of a status, ids, a flag, a
 * duration, strings and one nested video_list object. parse runs the field loop, and parseField
 * converts each known key and hands video_list to VIDEO_LIST_MAPPER. serialize writes the
 * properties back in a fixed order. Unlike the other properties, enable_ssl is always written and
 * parseField never sets it to null.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoVideoResponseEntity$Data$$JsonObjectMapper` : JsonMapper<ToutiaoVideoResponseEntity.Data>() {
    companion object {
        /**
         * Resolved once when the companion is first used and shared by all instances of this
         * mapper.
         */
        private val VIDEO_LIST_MAPPER = LoganSquare.mapperFor(ToutiaoVideoResponseEntity.Data.VideoList::class.java)
    }

    override fun parse(jsonParser: JsonParser): ToutiaoVideoResponseEntity.Data? {
        val instance = ToutiaoVideoResponseEntity.Data()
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

    override fun parseField(instance: ToutiaoVideoResponseEntity.Data, fieldName: String?, jsonParser: JsonParser) {
        // enable_ssl has no VALUE_NULL branch, so a JSON null reads as false, while status and
        // video_duration keep null. video_duration uses valueAsDouble, so an integer 30 becomes
        // 30.0 and a string "12.5" becomes 12.5. user_id is read as text, so 42 becomes "42".
        when (fieldName) {
            "status" -> instance.status = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "user_id" -> instance.user_id = jsonParser.getValueAsString(null)
            "video_id" -> instance.video_id = jsonParser.getValueAsString(null)
            "validate" -> instance.validate = jsonParser.getValueAsString(null)
            "enable_ssl" -> instance.enable_ssl = jsonParser.valueAsBoolean
            "poster_url" -> instance.poster_url = jsonParser.getValueAsString(null)
            "video_duration" -> instance.video_duration = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsDouble
            "auto_definition" -> instance.auto_definition = jsonParser.getValueAsString(null)
            "video_list" -> instance.video_list = VIDEO_LIST_MAPPER.parse(jsonParser)
        }
    }

    override fun serialize(obj: ToutiaoVideoResponseEntity.Data, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.status != null) {
            jsonGenerator.writeNumberField("status", obj.status!!)
        }
        if (obj.user_id != null) {
            jsonGenerator.writeStringField("user_id", obj.user_id)
        }
        if (obj.video_id != null) {
            jsonGenerator.writeStringField("video_id", obj.video_id)
        }
        if (obj.validate != null) {
            jsonGenerator.writeStringField("validate", obj.validate)
        }
        // This field is written even when the JSON had no enable_ssl key, so the output carries
        // whatever value the instance held.
        jsonGenerator.writeBooleanField("enable_ssl", obj.enable_ssl)
        if (obj.poster_url != null) {
            jsonGenerator.writeStringField("poster_url", obj.poster_url)
        }
        // A whole-number duration is written back as a double, so 30 read in comes out as 30.0.
        if (obj.video_duration != null) {
            jsonGenerator.writeNumberField("video_duration", obj.video_duration!!)
        }
        if (obj.auto_definition != null) {
            jsonGenerator.writeStringField("auto_definition", obj.auto_definition)
        }
        if (obj.video_list != null) {
            jsonGenerator.writeFieldName("video_list")
            VIDEO_LIST_MAPPER.serialize(obj.video_list, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
