/*
 * Reads and writes one VideoInfo object of fifteen scalar fields: five strings, seven Int values
 * and three Long values. parse checks that the value is an object, then, for each key, steps to
 * its value and lets parseField convert it. serialize emits the same keys in a fixed order and
 * leaves out any field that is null. An absent key and a JSON null both leave the field null, so
 * after a round trip a null field simply has no key.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoVideoResponseEntity$Data$VideoList$VideoInfo$$JsonObjectMapper` : JsonMapper<ToutiaoVideoResponseEntity.Data.VideoList.VideoInfo>() {
    /**
     * Expects the parser to be either unstarted or on the value's first token. On return it sits
     * on the object's closing brace, which lets a caller such as the VideoList mapper go on with
     * its next field.
     */
    override fun parse(jsonParser: JsonParser): ToutiaoVideoResponseEntity.Data.VideoList.VideoInfo? {
        val instance = ToutiaoVideoResponseEntity.Data.VideoList.VideoInfo()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped whole and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass consumes one key: this nextToken moves to the field name, or to the closing
        // brace, which ends the loop, and the next one moves to the value. For {"vwidth":640} the
        // loop sees the name vwidth, steps to 640, stores it and then meets END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips what parseField left unread, such as the value of an unknown field.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ToutiaoVideoResponseEntity.Data.VideoList.VideoInfo, fieldName: String?, jsonParser: JsonParser) {
        // The VALUE_NULL checks come first because Jackson's getValueAsInt and getValueAsLong
        // return 0 for a JSON null, which would make an explicit null look like a zero. String
        // fields need no check, since getValueAsString(null) already returns null there. size,
        // socket_buffer and preload_size are read as Long, the rest as Int.
        when (fieldName) {
            "definition" -> instance.definition = jsonParser.getValueAsString(null)
            "vtype" -> instance.vtype = jsonParser.getValueAsString(null)
            "vwidth" -> instance.vwidth = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "vheight" -> instance.vheight = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "bitrate" -> instance.bitrate = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "size" -> instance.size = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "codec_type" -> instance.codec_type = jsonParser.getValueAsString(null)
            "logo_type" -> instance.logo_type = jsonParser.getValueAsString(null)
            "main_url" -> instance.main_url = jsonParser.getValueAsString(null)
            "user_video_proxy" -> instance.user_video_proxy = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "socket_buffer" -> instance.socket_buffer = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "preload_size" -> instance.preload_size = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "preload_interval" -> instance.preload_interval = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "preload_min_step" -> instance.preload_min_step = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "preload_max_step" -> instance.preload_max_step = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        }
    }

    /**
     * Keys are written in declaration order. The !! after each null check is needed because these
     * are mutable properties of another class, so the compiler cannot smart-cast them.
     */
    override fun serialize(obj: ToutiaoVideoResponseEntity.Data.VideoList.VideoInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.definition != null) {
            jsonGenerator.writeStringField("definition", obj.definition)
        }
        if (obj.vtype != null) {
            jsonGenerator.writeStringField("vtype", obj.vtype)
        }
        if (obj.vwidth != null) {
            jsonGenerator.writeNumberField("vwidth", obj.vwidth!!)
        }
        if (obj.vheight != null) {
            jsonGenerator.writeNumberField("vheight", obj.vheight!!)
        }
        if (obj.bitrate != null) {
            jsonGenerator.writeNumberField("bitrate", obj.bitrate!!)
        }
        if (obj.size != null) {
            jsonGenerator.writeNumberField("size", obj.size!!)
        }
        if (obj.codec_type != null) {
            jsonGenerator.writeStringField("codec_type", obj.codec_type)
        }
        if (obj.logo_type != null) {
            jsonGenerator.writeStringField("logo_type", obj.logo_type)
        }
        if (obj.main_url != null) {
            jsonGenerator.writeStringField("main_url", obj.main_url)
        }
        if (obj.user_video_proxy != null) {
            jsonGenerator.writeNumberField("user_video_proxy", obj.user_video_proxy!!)
        }
        if (obj.socket_buffer != null) {
            jsonGenerator.writeNumberField("socket_buffer", obj.socket_buffer!!)
        }
        if (obj.preload_size != null) {
            jsonGenerator.writeNumberField("preload_size", obj.preload_size!!)
        }
        if (obj.preload_interval != null) {
            jsonGenerator.writeNumberField("preload_interval", obj.preload_interval!!)
        }
        if (obj.preload_min_step != null) {
            jsonGenerator.writeNumberField("preload_min_step", obj.preload_min_step!!)
        }
        if (obj.preload_max_step != null) {
            jsonGenerator.writeNumberField("preload_max_step", obj.preload_max_step!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
