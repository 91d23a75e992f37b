/*
 * Maps NewsDetailModel.Image, a url with a width and height, to and from JSON; the Video mapper
 * uses it for a video's image. Unlike the YNet image mapper, width and height are non-null Ints
 * here: parse stores whatever getValueAsInt returns, and serialize always writes all three keys.
 */
package com.galmelio.feed.data.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `NewsDetailModel$Image$$JsonObjectMapper` : JsonMapper<NewsDetailModel.Image>() {
    override fun parse(jsonParser: JsonParser): NewsDetailModel.Image? {
        val instance = NewsDetailModel.Image()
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

    override fun parseField(instance: NewsDetailModel.Image, fieldName: String?, jsonParser: JsonParser) {
        // A JSON null or a non-numeric string for width or height is stored as 0, since
        // getValueAsInt returns 0 for them.
        when (fieldName) {
            "url" -> instance.url = jsonParser.getValueAsString(null)
            "width" -> instance.width = jsonParser.valueAsInt
            "height" -> instance.height = jsonParser.valueAsInt
        }
    }

    override fun serialize(obj: NewsDetailModel.Image, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // url is written even when null, unlike the optional fields in the Video mapper.
        jsonGenerator.writeStringField("url", obj.url)
        jsonGenerator.writeNumberField("width", obj.width)
        jsonGenerator.writeNumberField("height", obj.height)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
