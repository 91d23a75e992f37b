/*
 * Maps a YNet article image, with url, width and height, between JSON and
 * YNetDataResponseEntity.Article.Image. The Article mapper calls parse once per element of its
 * image arrays and serialize once per non-null image. Every field is optional in both directions:
 * missing or null values stay null and are not written back.
 */
package com.galmelio.feed.data.entity.ynet

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `YNetDataResponseEntity$Article$Image$$JsonObjectMapper` : JsonMapper<YNetDataResponseEntity.Article.Image>() {
    override fun parse(jsonParser: JsonParser): YNetDataResponseEntity.Article.Image? {
        val instance = YNetDataResponseEntity.Article.Image()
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

    override fun parseField(instance: YNetDataResponseEntity.Article.Image, fieldName: String?, jsonParser: JsonParser) {
        // width and height are tested for VALUE_NULL first because getValueAsInt would turn a JSON
        // null into 0. A numeric string such as "300" is still converted to 300 by Jackson.
        when (fieldName) {
            "url" -> instance.url = jsonParser.getValueAsString(null)
            "width" -> instance.width = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "height" -> instance.height = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        }
    }

    /**
     * Only set fields are written, so an Image read from {"url":"a"} serializes back to that same
     * single key.
     */
    override fun serialize(obj: YNetDataResponseEntity.Article.Image, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.url != null) {
            jsonGenerator.writeStringField("url", obj.url)
        }
        if (obj.width != null) {
            jsonGenerator.writeNumberField("width", obj.width!!)
        }
        if (obj.height != null) {
            jsonGenerator.writeNumberField("height", obj.height!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
