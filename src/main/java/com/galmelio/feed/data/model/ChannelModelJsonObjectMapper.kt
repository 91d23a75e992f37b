/*
 * Converts ChannelModel, a title and a keyword, to and from a JSON object. parseField fills each
 * field from its key and keeps both non-null by falling back to an empty string. serialize always
 * writes both keys, keyword first.
 */
package com.galmelio.feed.data.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare finds this mapper by its generated class name.
class `ChannelModel$$JsonObjectMapper` : JsonMapper<ChannelModel>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ChannelModel? {
        val instance = ChannelModel()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value yields null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Enum constants are single instances, so the identity comparison !== gives the same
        // result as !=.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Steps over the value of any key other than keyword or title when that value is an
            // object or array; for scalar values it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ChannelModel, fieldName: String?, jsonParser: JsonParser) {
        // A JSON null keeps the empty default.
        if ("keyword" == fieldName) {
            instance.keyword = jsonParser.getValueAsString("")
        } else if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString("")
        }
    }

    @Throws(IOException::class)
    override fun serialize(value: ChannelModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Both properties are non-null Strings, so they are written without a null check.
        jsonGenerator.writeStringField("keyword", value.keyword)
        jsonGenerator.writeStringField("title", value.title)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
