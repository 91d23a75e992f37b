/*
 * Converts the Params part of the client-params answer: a list of channels and one nested
 * addition_params object. Each is read and written by the mapper LoganSquare returns for its type.
 * parse walks the object's fields and calls parseField for each one. serialize writes channels
 * first, then addition_params, and leaves out whatever is null.
 */
package com.galmelio.feed.data.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ClientParamsResponseEntity$Params$$JsonObjectMapper` : JsonMapper<ClientParamsResponseEntity.Params>() {
    companion object {
        /**
         * Both nested mappers are looked up once, when the companion is first used, and are then
         * reused for every parse and serialize call.
         */
        private val CHANNEL_MAPPER = LoganSquare.mapperFor(ClientParamsResponseEntity.Channel::class.java)
        private val ADDITION_PARAMS_MAPPER = LoganSquare.mapperFor(ClientParamsResponseEntity.AdditionParams::class.java)
    }

    override fun parse(jsonParser: JsonParser): ClientParamsResponseEntity.Params? {
        val instance = ClientParamsResponseEntity.Params()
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

    override fun parseField(instance: ClientParamsResponseEntity.Params, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "channels" -> instance.channels = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<ClientParamsResponseEntity.Channel>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(CHANNEL_MAPPER.parse(jsonParser))
                }
                list
            } else null
            "addition_params" -> instance.addition_params = ADDITION_PARAMS_MAPPER.parse(jsonParser)
        }
    }

    override fun serialize(obj: ClientParamsResponseEntity.Params, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val channels = obj.channels
        // An empty list still writes "channels":[], while a null list writes no field at all.
        if (channels != null) {
            jsonGenerator.writeFieldName("channels")
            jsonGenerator.writeStartArray()
            for (element in channels) {
                // A null entry, which parse keeps for a non-object element, is dropped.
                if (element != null) {
                    CHANNEL_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.addition_params != null) {
            jsonGenerator.writeFieldName("addition_params")
            ADDITION_PARAMS_MAPPER.serialize(obj.addition_params, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
