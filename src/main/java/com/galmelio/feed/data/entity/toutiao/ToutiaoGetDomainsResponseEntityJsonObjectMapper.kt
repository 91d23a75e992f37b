/*
 * Converts the get_domains answer and its two nested levels, Data and Mapping, between JSON and
 * the entities. Each of the three mappers passes a new instance to parseObject. parseObject walks
 * the object's fields and calls that mapper's parseField, which passes a nested value on to the
 * mapper one level down. serialize nests data under "data" and mapping under "mapping", and leaves
 * out null values.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds these mappers by their generated class names.

/**
 * Reads one object into a fresh instance; a non-object value is skipped whole and yields null.
 * Shared by the mappers of this package written in this form.
 */
internal fun <T> JsonMapper<T>.parseObject(instance: T, jp: JsonParser): T? {
    // An unstarted parser is moved onto its first token. A parent mapper calls this with the
    // parser already on the value.
    if (jp.currentToken == null) {
        jp.nextToken()
    }
    if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
    }
    // Each pass reads a field name, moves onto its value and lets parseField consume it. The loop
    // ends at this object's own END_OBJECT, because a nested value that was read or skipped leaves
    // the parser on its own closing token.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jp.currentName
        jp.nextToken()
        parseField(instance, fieldName, jp)
        // Skips an object or array value that parseField ignored. It does nothing when the value
        // was a scalar, or when a nested mapper already read it through its end token.
        jp.skipChildren()
    }
    return instance
}

class `ToutiaoGetDomainsResponseEntity$$JsonObjectMapper` : JsonMapper<ToutiaoGetDomainsResponseEntity>() {
    companion object {
        private val DATA_MAPPER = LoganSquare.mapperFor(ToutiaoGetDomainsResponseEntity.Data::class.java)
    }

    /**
     * For {"message":"success","data":{"mapping":{"i":"a","log":"b"}}}, this yields message
     * "success" and a Mapping with i "a" and log "b".
     */
    override fun parse(jp: JsonParser) = parseObject(ToutiaoGetDomainsResponseEntity(), jp)

    override fun parseField(instance: ToutiaoGetDomainsResponseEntity, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "data" -> instance.data = DATA_MAPPER.parse(jp)
            "message" -> instance.message = jp.getValueAsString(null)
        }
    }

    override fun serialize(entity: ToutiaoGetDomainsResponseEntity, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        entity.data?.let {
            jsonGenerator.writeFieldName("data")
            DATA_MAPPER.serialize(it, jsonGenerator, true)
        }
        // data is written before message. A null value for either leaves its field out.
        entity.message?.let { jsonGenerator.writeStringField("message", it) }
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}

class `ToutiaoGetDomainsResponseEntity$Data$$JsonObjectMapper` : JsonMapper<ToutiaoGetDomainsResponseEntity.Data>() {
    companion object {
        private val MAPPING_MAPPER = LoganSquare.mapperFor(ToutiaoGetDomainsResponseEntity.Data.Mapping::class.java)
    }

    override fun parse(jp: JsonParser) = parseObject(ToutiaoGetDomainsResponseEntity.Data(), jp)

    override fun parseField(instance: ToutiaoGetDomainsResponseEntity.Data, fieldName: String?, jp: JsonParser) {
        // Any other field in data is skipped by parseObject.
        if ("mapping" == fieldName) instance.mapping = MAPPING_MAPPER.parse(jp)
    }

    override fun serialize(entity: ToutiaoGetDomainsResponseEntity.Data, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        entity.mapping?.let {
            jsonGenerator.writeFieldName("mapping")
            MAPPING_MAPPER.serialize(it, jsonGenerator, true)
        }
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}

class `ToutiaoGetDomainsResponseEntity$Data$Mapping$$JsonObjectMapper` : JsonMapper<ToutiaoGetDomainsResponseEntity.Data.Mapping>() {
    override fun parse(jp: JsonParser) = parseObject(ToutiaoGetDomainsResponseEntity.Data.Mapping(), jp)

    override fun parseField(instance: ToutiaoGetDomainsResponseEntity.Data.Mapping, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "i" -> instance.i = jp.getValueAsString(null)
            "log" -> instance.log = jp.getValueAsString(null)
        }
    }

    override fun serialize(entity: ToutiaoGetDomainsResponseEntity.Data.Mapping, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        // Both hosts are optional, so a Mapping with both null serializes to {}.
        entity.i?.let { jsonGenerator.writeStringField("i", it) }
        entity.log?.let { jsonGenerator.writeStringField("log", it) }
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}
