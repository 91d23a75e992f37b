/*
 * Reads and writes a ToutiaoStreamResponseEntity, made of a message and an array of Data objects,
 * as JSON. parse runs the field loop, and parseField reads the data array element by element
 * through DATA_MAPPER. serialize writes message and then the array, skipping null entries.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoStreamResponseEntity$$JsonObjectMapper` : JsonMapper<ToutiaoStreamResponseEntity>() {
    companion object {
        /**
         * Resolved once when the companion is first used and shared by every instance; it handles
         * one array element at a time.
         */
        private val DATA_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data::class.java)
    }

    override fun parse(jsonParser: JsonParser): ToutiaoStreamResponseEntity? {
        val instance = ToutiaoStreamResponseEntity()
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

    override fun parseField(instance: ToutiaoStreamResponseEntity, fieldName: String?, jsonParser: JsonParser) {
        // "data" must be an array: an object or a scalar sets data to null, and parse then skips
        // the value. An empty array gives an empty list, not null.
        when (fieldName) {
            "message" -> instance.message = jsonParser.getValueAsString(null)
            "data" -> instance.data = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<ToutiaoStreamResponseEntity.Data>()
                // Each element is parsed from its first token to its end, so [{},3,{}] gives three
                // entries, the middle one null; the loop exits on END_ARRAY.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(DATA_MAPPER.parse(jsonParser))
                }
                list
            } else null
        }
    }

    override fun serialize(obj: ToutiaoStreamResponseEntity, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.message != null) {
            jsonGenerator.writeStringField("message", obj.message)
        }
        // Read into a local so that the null check smart-casts the list; an empty list is written
        // as "data": [].
        val data = obj.data
        if (data != null) {
            jsonGenerator.writeFieldName("data")
            jsonGenerator.writeStartArray()
            for (element in data) {
                // A null entry, which parse keeps for a non-object element, is dropped.
                if (element != null) {
                    DATA_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
