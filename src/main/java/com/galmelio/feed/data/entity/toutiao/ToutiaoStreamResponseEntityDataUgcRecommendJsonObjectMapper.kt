/*
 * Maps a ToutiaoStreamResponseEntity.Data.UgcRecommend, which holds two strings named activity and
 * reason, to and from a JSON object. parse runs the field loop and parseField stores each known
 * string. serialize writes back the strings that are not null.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoStreamResponseEntity$Data$UgcRecommend$$JsonObjectMapper` : JsonMapper<ToutiaoStreamResponseEntity.Data.UgcRecommend>() {
    override fun parse(jsonParser: JsonParser): ToutiaoStreamResponseEntity.Data.UgcRecommend? {
        val instance = ToutiaoStreamResponseEntity.Data.UgcRecommend()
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

    override fun parseField(instance: ToutiaoStreamResponseEntity.Data.UgcRecommend, fieldName: String?, jsonParser: JsonParser) {
        // getValueAsString(null) needs no VALUE_NULL check, because a JSON null, an object or an
        // array gives null. A number or a boolean gives its text, so "reason": true stores "true".
        when (fieldName) {
            "activity" -> instance.activity = jsonParser.getValueAsString(null)
            "reason" -> instance.reason = jsonParser.getValueAsString(null)
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, and the caller must open and
     * close the object around them.
     */
    override fun serialize(obj: ToutiaoStreamResponseEntity.Data.UgcRecommend, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.activity != null) {
            jsonGenerator.writeStringField("activity", obj.activity)
        }
        if (obj.reason != null) {
            jsonGenerator.writeStringField("reason", obj.reason)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
