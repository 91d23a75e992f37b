/*
 * Reads and writes MainModel.AdditionParams as a JSON object using Jackson streaming calls. parse
 * walks the object's fields and hands each value to parseField, which fills the matching property
 * and ignores unknown names. serialize writes the three strings only when they are non-null, but
 * always writes the three booleans.
 */
package com.galmelio.feed.data.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by its class name
class `MainModel$AdditionParams$$JsonObjectMapper` : JsonMapper<MainModel.AdditionParams>() {
    public override fun parse(jsonParser: JsonParser): MainModel.AdditionParams? {
        val instance: MainModel.AdditionParams = MainModel.AdditionParams()
        // At the start of a stream no token is current yet, so it advances once onto the opening
        // brace. When nested, the caller has already positioned the parser on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A JSON null, scalar or array here yields null, not an empty instance.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a field name and then moves to its value. skipChildren passes over
        // an unread object or array value as a whole, so the next token is the next field name or
        // the closing brace.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: MainModel.AdditionParams, fieldName: String?, jsonParser: JsonParser) {
        if ("app_log_config_host".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null, an object or an array. It turns
            // numbers and booleans into text.
            instance.app_log_config_host = jsonParser.getValueAsString(null)
        } else if ("app_log_config_path".equals(fieldName)) {
            instance.app_log_config_path = jsonParser.getValueAsString(null)
        } else if ("html_image_regex".equals(fieldName)) {
            instance.html_image_regex = jsonParser.getValueAsString(null)
        } else if ("load_html_manually".equals(fieldName)) {
            // getValueAsBoolean gives false for null or for values it cannot convert. A missing
            // field keeps the default false.
            instance.load_html_manually = jsonParser.getValueAsBoolean()
        } else if ("load_related_news".equals(fieldName)) {
            instance.load_related_news = jsonParser.getValueAsBoolean()
        } else if ("load_related_videos".equals(fieldName)) {
            instance.load_related_videos = jsonParser.getValueAsBoolean()
        }
    }

    /**
     * Passing false for writeStartAndEnd lets a caller write these fields into an object it has
     * already opened.
     */
    public override fun serialize(obj: MainModel.AdditionParams, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.app_log_config_host != null) {
            jsonGenerator.writeStringField("app_log_config_host", obj.app_log_config_host)
        }
        if (obj.app_log_config_path != null) {
            jsonGenerator.writeStringField("app_log_config_path", obj.app_log_config_path)
        }
        if (obj.html_image_regex != null) {
            jsonGenerator.writeStringField("html_image_regex", obj.html_image_regex)
        }
        // Because the booleans are always written, parsing {} and serializing it again produces
        // all three flags as false.
        jsonGenerator.writeBooleanField("load_html_manually", obj.load_html_manually)
        jsonGenerator.writeBooleanField("load_related_news", obj.load_related_news)
        jsonGenerator.writeBooleanField("load_related_videos", obj.load_related_videos)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
