/*
 * Converts the registration body and its Header between JSON and the entities. Both mappers parse
 * through the shared parseObject walk, which calls their parseField for each field name. The outer
 * mapper passes the "header" value to the Header mapper that LoganSquare looks up, and serialize
 * nests the Header object under "header" the same way. Header fields are written in the same name
 * order as parseField lists them.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

// LoganSquare finds these mappers by their generated class names.

class `ToutiaoAppLogConfigRequestEntity$$JsonObjectMapper` : JsonMapper<ToutiaoAppLogConfigRequestEntity>() {
    companion object {
        /**
         * The Header mapper is looked up once, when the companion is first used.
         */
        private val HEADER_MAPPER = LoganSquare.mapperFor(ToutiaoAppLogConfigRequestEntity.Header::class.java)
    }

    /**
     * Returns null for a non-object value. Otherwise it returns the new instance, with header set,
     * or left null if the field is absent.
     */
    override fun parse(jp: JsonParser) = parseObject(ToutiaoAppLogConfigRequestEntity(), jp)

    override fun parseField(instance: ToutiaoAppLogConfigRequestEntity, fieldName: String?, jp: JsonParser) {
        // Any other field name is ignored, and parseObject skips its value.
        if ("header" == fieldName) instance.header = HEADER_MAPPER.parse(jp)
    }

    override fun serialize(entity: ToutiaoAppLogConfigRequestEntity, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        // A null header writes no "header" field, so with writeStartAndEnd true the result is {}.
        entity.header?.let {
            jsonGenerator.writeFieldName("header")
            HEADER_MAPPER.serialize(it, jsonGenerator, true)
        }
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}

class `ToutiaoAppLogConfigRequestEntity$Header$$JsonObjectMapper` : JsonMapper<ToutiaoAppLogConfigRequestEntity.Header>() {
    /**
     * A new Header has aid 13 and os_api 0, so a body without those fields parses to those values.
     */
    override fun parse(jp: JsonParser) = parseObject(ToutiaoAppLogConfigRequestEntity.Header(), jp)

    // Numbers that are absent or not numeric read as 0; strings that are JSON null stay null.
    override fun parseField(instance: ToutiaoAppLogConfigRequestEntity.Header, fieldName: String?, jp: JsonParser) {
        // A number sent for a string field, such as "os_version":10, is read as the text "10",
        // because getValueAsString returns the text of any scalar.
        when (fieldName) {
            "access" -> instance.access = jp.getValueAsString(null)
            "aid" -> instance.aid = jp.valueAsInt
            "device_model" -> instance.device_model = jp.getValueAsString(null)
            "display_density" -> instance.display_density = jp.getValueAsString(null)
            "language" -> instance.language = jp.getValueAsString(null)
            "mac_address" -> instance.mac_address = jp.getValueAsString(null)
            "openudid" -> instance.openudid = jp.getValueAsString(null)
            "os_api" -> instance.os_api = jp.valueAsInt
            "os_version" -> instance.os_version = jp.getValueAsString(null)
            "resolution" -> instance.resolution = jp.getValueAsString(null)
            "uuid" -> instance.uuid = jp.getValueAsString(null)
        }
    }

    // Null strings are left out; the numbers are always written.
    override fun serialize(entity: ToutiaoAppLogConfigRequestEntity.Header, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        entity.access?.let { jsonGenerator.writeStringField("access", it) }
        // For a Header from create with no network, the output begins {"aid":13,"device_model":...
        // and has no access field. Parsing that output gives an equal Header, because omitted
        // strings come back as their null defaults.
        jsonGenerator.writeNumberField("aid", entity.aid)
        entity.device_model?.let { jsonGenerator.writeStringField("device_model", it) }
        entity.display_density?.let { jsonGenerator.writeStringField("display_density", it) }
        entity.language?.let { jsonGenerator.writeStringField("language", it) }
        entity.mac_address?.let { jsonGenerator.writeStringField("mac_address", it) }
        entity.openudid?.let { jsonGenerator.writeStringField("openudid", it) }
        jsonGenerator.writeNumberField("os_api", entity.os_api)
        entity.os_version?.let { jsonGenerator.writeStringField("os_version", it) }
        entity.resolution?.let { jsonGenerator.writeStringField("resolution", it) }
        entity.uuid?.let { jsonGenerator.writeStringField("uuid", it) }
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}
