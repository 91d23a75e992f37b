package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoContentResponseEntity$Data$$JsonObjectMapper` : JsonMapper<ToutiaoContentResponseEntity.Data>() {
    /**
     * Works at the top level, before any token is read, and nested under "data", where the parser
     * already sits on the value.
     */
    override fun parse(jsonParser: JsonParser): ToutiaoContentResponseEntity.Data? {
        val instance = ToutiaoContentResponseEntity.Data()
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
     * content takes a number or boolean as its text. JSON null, an object or an array leaves it
     * null.
     */
    override fun parseField(instance: ToutiaoContentResponseEntity.Data, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "content" -> instance.content = jsonParser.getValueAsString(null)
        }
    }

    /**
     * With writeStartAndEnd false only the field is written, for a caller that already opened the
     * object.
     */
    override fun serialize(obj: ToutiaoContentResponseEntity.Data, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out rather than written as JSON null.
        if (obj.content != null) {
            jsonGenerator.writeStringField("content", obj.content)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
