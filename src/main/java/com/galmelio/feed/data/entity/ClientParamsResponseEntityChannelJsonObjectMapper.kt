/*
 * Converts the Channel part of the client-params answer between JSON and the entity, using
 * Jackson's streaming parser and generator. parse walks the object's fields and hands each value
 * to parseField, which sets title or keyword and ignores any other name. serialize writes those
 * two names back and leaves out a property that is null.
 */
package com.galmelio.feed.data.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ClientParamsResponseEntity$Channel$$JsonObjectMapper` : JsonMapper<ClientParamsResponseEntity.Channel>() {
    /**
     * The parser may not have started yet, in which case its first token is read here. Otherwise
     * it already sits on the value's first token, as it does when a parent mapper passes in an
     * array element or a field value.
     */
    override fun parse(jsonParser: JsonParser): ClientParamsResponseEntity.Channel? {
        val instance = ClientParamsResponseEntity.Channel()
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

    override fun parseField(instance: ClientParamsResponseEntity.Channel, fieldName: String?, jsonParser: JsonParser) {
        // getValueAsString(null) gives the text of a string, number or boolean value, so 7 becomes
        // "7". JSON null, an object or an array gives null.
        when (fieldName) {
            "title" -> instance.title = jsonParser.getValueAsString(null)
            "keyword" -> instance.keyword = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(obj: ClientParamsResponseEntity.Channel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.title != null) {
            jsonGenerator.writeStringField("title", obj.title)
        }
        if (obj.keyword != null) {
            jsonGenerator.writeStringField("keyword", obj.keyword)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
