/*
 * Converts the log_pb block of an information answer, which carries one string field, impr_id,
 * between JSON and the entity. parse walks the object's fields and hands each to parseField, which
 * sets impr_id and ignores any other name. serialize writes impr_id back only when it is not null,
 * so an entity without it becomes {}.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoInformationResponseEntity$Data$LogPb$$JsonObjectMapper` : JsonMapper<ToutiaoInformationResponseEntity.Data.LogPb>() {
    /**
     * The parser is either unstarted, in which case it is advanced below, or already on the log_pb
     * value's first token when the Data mapper calls this.
     */
    override fun parse(jsonParser: JsonParser): ToutiaoInformationResponseEntity.Data.LogPb? {
        val instance = ToutiaoInformationResponseEntity.Data.LogPb()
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

    override fun parseField(instance: ToutiaoInformationResponseEntity.Data.LogPb, fieldName: String?, jsonParser: JsonParser) {
        // A number value is kept as its text, so 123 becomes "123". JSON null, an object or an
        // array leaves impr_id null.
        when (fieldName) {
            "impr_id" -> instance.impr_id = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(obj: ToutiaoInformationResponseEntity.Data.LogPb, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.impr_id != null) {
            jsonGenerator.writeStringField("impr_id", obj.impr_id)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
