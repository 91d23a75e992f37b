/*
 * Reads and writes DeviceIdentUtil.Ident as JSON for LoganSquare, using Jackson streaming calls.
 * parse walks one object field by field and hands each value to parseField, which fills the four
 * known keys and ignores any others. serialize writes only the non-null fields, so absent keys
 * read back as null.
 */
package com.galmelio.feed.util

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/** JSON binding for [com.galmelio.feed.util.DeviceIdentUtil.Ident].  */
class `DeviceIdentUtil$Ident$$JsonObjectMapper` : JsonMapper<DeviceIdentUtil.Ident>() {
    override fun parse(jsonParser: JsonParser): DeviceIdentUtil.Ident? {
        var instance: DeviceIdentUtil.Ident? = DeviceIdentUtil.Ident()

        // A fresh parser has no current token yet, so it is advanced to the first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // Anything other than an object is skipped whole and yields null.
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName

                // Moves from the field name to its value before parseField reads it.
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Skips a nested object or array value so the loop resumes at the next field name;
                // for scalar values it does nothing.
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: DeviceIdentUtil.Ident, fieldName: String, jsonParser: JsonParser) {
        if ("device_id" == fieldName) {
            // A JSON null value falls back to the given default, null.
            instance.deviceId = jsonParser.getValueAsString(null)
        } else if ("install_id" == fieldName) {
            instance.installId = jsonParser.getValueAsString(null)
        } else if ("openudid" == fieldName) {
            instance.openudid = jsonParser.getValueAsString(null)
        } else if ("uuid" == fieldName) {
            instance.uuid = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(obj: DeviceIdentUtil.Ident, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, only the fields are written, for embedding in an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (obj.deviceId != null) {
            jsonGenerator.writeStringField("device_id", obj.deviceId)
        }

        if (obj.installId != null) {
            jsonGenerator.writeStringField("install_id", obj.installId)
        }

        if (obj.openudid != null) {
            jsonGenerator.writeStringField("openudid", obj.openudid)
        }

        if (obj.uuid != null) {
            jsonGenerator.writeStringField("uuid", obj.uuid)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
