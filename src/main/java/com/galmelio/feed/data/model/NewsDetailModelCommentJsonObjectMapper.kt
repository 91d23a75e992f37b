package com.galmelio.feed.data.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `NewsDetailModel$Comment$$JsonObjectMapper` : JsonMapper<NewsDetailModel.Comment>() {
    override fun parse(jsonParser: JsonParser): NewsDetailModel.Comment? {
        val instance = NewsDetailModel.Comment()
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

    /**
     * count has no VALUE_NULL check. A JSON null or non-numeric text reads as 0, and a numeric
     * string such as "12" reads as 12.
     */
    override fun parseField(instance: NewsDetailModel.Comment, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "count" -> instance.count = jsonParser.valueAsLong
        }
    }

    /**
     * count is non-null, so it is always written, even as 0.
     */
    override fun serialize(obj: NewsDetailModel.Comment, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("count", obj.count)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
