/*
 * Reads and writes the top-level ClientParamsResponseEntity JSON for LoganSquare. It uses the same
 * token walk as the AdditionParams mapper, and hands the nested params object to the mapper
 * obtained for Params.
 */
package com.galmelio.feed.data.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix
class `ClientParamsResponseEntity$$JsonObjectMapper` : JsonMapper<ClientParamsResponseEntity>() {

    override fun parse(jsonParser: JsonParser): ClientParamsResponseEntity? {
        var instance: ClientParamsResponseEntity? = ClientParamsResponseEntity()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A top-level value that is not an object yields null instead of an entity.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: ClientParamsResponseEntity?, fieldName: String?, jsonParser: JsonParser) {
        // params is parsed by the Params mapper starting at its value token. provider takes scalar
        // text, and a JSON null or a nested value gives null.
        when {
            "params" == fieldName -> instance!!.params = paramsMapper.parse(jsonParser)
            "provider" == fieldName -> instance!!.provider = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(obj: ClientParamsResponseEntity?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // params is written under its key as a complete object, then provider, and each is written
        // only when it is not null.
        if (obj!!.params != null) {
            jsonGenerator.writeFieldName("params")
            paramsMapper.serialize(obj.params!!, jsonGenerator, true)
        }
        if (obj.provider != null) {
        jsonGenerator.writeStringField("provider", obj.provider)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once when the companion is initialised, then shared by every parse and
         * serialize call.
         */
        private val paramsMapper = LoganSquare.mapperFor(ClientParamsResponseEntity.Params::class.java)
    }
}
