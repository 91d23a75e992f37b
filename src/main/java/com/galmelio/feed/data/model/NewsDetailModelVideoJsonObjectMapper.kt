/*
 * Maps NewsDetailModel.Video, with an id, an image, a duration, a watch count and a url, between
 * JSON and the model. The image goes through the NewsDetailModel.Image mapper in both directions,
 * while the other fields are read directly from the parser. serialize always writes videoId and
 * writes the rest only when set.
 */
package com.galmelio.feed.data.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `NewsDetailModel$Video$$JsonObjectMapper` : JsonMapper<NewsDetailModel.Video>() {
    companion object {
        /**
         * Resolved once and shared. Because this is the Image mapper, an image read here gets 0,
         * not null, for a JSON null width or height.
         */
        private val IMAGE_MAPPER = LoganSquare.mapperFor(NewsDetailModel.Image::class.java)
    }

    override fun parse(jsonParser: JsonParser): NewsDetailModel.Video? {
        val instance = NewsDetailModel.Video()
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

    override fun parseField(instance: NewsDetailModel.Video, fieldName: String?, jsonParser: JsonParser) {
        // duration and watch_count check VALUE_NULL first, so a JSON null stays null instead of
        // becoming 0 from getValueAsLong. An image value that is not an object gets null from the
        // Image mapper.
        when (fieldName) {
            "videoId" -> instance.videoId = jsonParser.getValueAsString(null)
            "image" -> instance.image = IMAGE_MAPPER.parse(jsonParser)
            "duration" -> instance.duration = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "watch_count" -> instance.watch_count = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "url" -> instance.url = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(obj: NewsDetailModel.Video, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeStringField("videoId", obj.videoId)
        // The nested call passes true, so the image is written as its own object after the image
        // key.
        if (obj.image != null) {
            jsonGenerator.writeFieldName("image")
            IMAGE_MAPPER.serialize(obj.image, jsonGenerator, true)
        }
        if (obj.duration != null) {
            jsonGenerator.writeNumberField("duration", obj.duration!!)
        }
        if (obj.watch_count != null) {
            jsonGenerator.writeNumberField("watch_count", obj.watch_count!!)
        }
        if (obj.url != null) {
            jsonGenerator.writeStringField("url", obj.url)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
