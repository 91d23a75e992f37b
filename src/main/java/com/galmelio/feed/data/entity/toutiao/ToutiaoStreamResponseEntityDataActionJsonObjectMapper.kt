/*
 * Reads and writes a ToutiaoStreamResponseEntity.Data.Action object with the fields action and
 * desc. parse hands each field to parseField, and serialize writes back only the fields that are
 * not null.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoStreamResponseEntity$Data$Action$$JsonObjectMapper` : JsonMapper<ToutiaoStreamResponseEntity.Data.Action>() {
    override fun parse(jsonParser: JsonParser): ToutiaoStreamResponseEntity.Data.Action? {
        val instance = ToutiaoStreamResponseEntity.Data.Action()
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

    override fun parseField(instance: ToutiaoStreamResponseEntity.Data.Action, fieldName: String?, jsonParser: JsonParser) {
        // The VALUE_NULL check keeps a JSON null as null, where valueAsInt alone would give 0; a
        // string such as "3" becomes 3 and one such as "x" becomes 0.
        when (fieldName) {
            "action" -> instance.action = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "desc" -> instance.desc = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(obj: ToutiaoStreamResponseEntity.Data.Action, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out, so a JSON null for action is written back as no key at all.
        if (obj.action != null) {
            jsonGenerator.writeNumberField("action", obj.action!!)
        }
        if (obj.desc != null) {
            jsonGenerator.writeStringField("desc", obj.desc)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
