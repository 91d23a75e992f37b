/*
 * Maps the top-level response object, whose only recognized key is data, to and from a
 * ToutiaoVideoResponseEntity. parseField hands the data value to the Data mapper. serialize writes
 * data only when it is set, so an entity with no data becomes {} when writeStartAndEnd is true.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoVideoResponseEntity$$JsonObjectMapper` : JsonMapper<ToutiaoVideoResponseEntity>() {
    companion object {
        private val DATA_MAPPER = LoganSquare.mapperFor(ToutiaoVideoResponseEntity.Data::class.java)
    }

    override fun parse(jsonParser: JsonParser): ToutiaoVideoResponseEntity? {
        val instance = ToutiaoVideoResponseEntity()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped whole and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Any top-level key other than data is stepped over inside this loop, so extra keys are
        // ignored rather than rejected.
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
     * If data is not an object, the Data mapper returns null and instance.data stays null, just as
     * when the key is missing.
     */
    override fun parseField(instance: ToutiaoVideoResponseEntity, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "data" -> instance.data = DATA_MAPPER.parse(jsonParser)
        }
    }

    override fun serialize(obj: ToutiaoVideoResponseEntity, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.data != null) {
            jsonGenerator.writeFieldName("data")
            DATA_MAPPER.serialize(obj.data, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
