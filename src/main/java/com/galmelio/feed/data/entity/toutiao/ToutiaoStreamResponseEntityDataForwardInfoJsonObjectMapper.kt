/*
 * Maps a ToutiaoStreamResponseEntity.Data.ForwardInfo to and from a JSON object that holds a
 * single number, forward_count. parse reads the fields in any order and ignores the rest, and
 * serialize writes forward_count back only when it is set.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoStreamResponseEntity$Data$ForwardInfo$$JsonObjectMapper` : JsonMapper<ToutiaoStreamResponseEntity.Data.ForwardInfo>() {
    override fun parse(jsonParser: JsonParser): ToutiaoStreamResponseEntity.Data.ForwardInfo? {
        val instance = ToutiaoStreamResponseEntity.Data.ForwardInfo()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped whole and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads one name and its value, and nested values are fully consumed before the
        // next pass, so the loop ends on this object's own closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips what parseField left unread, such as the value of an unknown field.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ToutiaoStreamResponseEntity.Data.ForwardInfo, fieldName: String?, jsonParser: JsonParser) {
        // A JSON null stays null instead of becoming 0, and valueAsInt truncates a float such as
        // 4.7 to 4.
        when (fieldName) {
            "forward_count" -> instance.forward_count = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        }
    }

    override fun serialize(obj: ToutiaoStreamResponseEntity.Data.ForwardInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // With writeStartAndEnd false, only this one field is written, into an object the caller
        // has open.
        if (obj.forward_count != null) {
            jsonGenerator.writeNumberField("forward_count", obj.forward_count!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
