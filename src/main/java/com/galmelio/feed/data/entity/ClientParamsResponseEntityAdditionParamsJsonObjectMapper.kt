/*
 * Reads and writes the AdditionParams JSON object for LoganSquare. parse walks the object's tokens
 * and passes each field name to parseField, which fills the matching property. serialize writes
 * back only the properties that are not null. Both sides use the same six snake_case keys as the
 * entity's properties, so renaming one side breaks the round trip.
 */
package com.galmelio.feed.data.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix
class `ClientParamsResponseEntity$AdditionParams$$JsonObjectMapper` : JsonMapper<ClientParamsResponseEntity.AdditionParams>() {

    override fun parse(jsonParser: JsonParser): ClientParamsResponseEntity.AdditionParams? {
        var instance: ClientParamsResponseEntity.AdditionParams? = ClientParamsResponseEntity.AdditionParams()
        // A fresh parser has not read any token yet, so it is advanced to the first one before
        // checking for an object start.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as JSON null or an array, makes the result null.
        // skipChildren consumes an array so the enclosing parse stays aligned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                // Moves from the field name to its value token, which is the token parseField
                // reads.
                jsonParser.nextToken()
                parseField(instance, fieldName, jsonParser)
                // When an unknown key holds a nested object or array, this skips to its end so the
                // next nextToken lands on a field name.
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: ClientParamsResponseEntity.AdditionParams?, fieldName: String?, jsonParser: JsonParser) {
        // Strings become null for a JSON null or a non-scalar value. Booleans are null only for an
        // explicit JSON null; any other value goes through Jackson's boolean conversion.
        when {
            "app_log_config_host" == fieldName -> instance!!.app_log_config_host = jsonParser.getValueAsString(null)
            "app_log_config_path" == fieldName -> instance!!.app_log_config_path = jsonParser.getValueAsString(null)
            "html_image_regex" == fieldName -> instance!!.html_image_regex = jsonParser.getValueAsString(null)
            "load_html_manually" == fieldName -> instance!!.load_html_manually = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "load_related_news" == fieldName -> instance!!.load_related_news = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "load_related_videos" == fieldName -> instance!!.load_related_videos = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
        }
    }

    override fun serialize(obj: ClientParamsResponseEntity.AdditionParams?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {

        // Passing false for writeStartAndEnd lets a caller write these fields into an object it
        // has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj!!.app_log_config_host != null) {
            jsonGenerator.writeStringField("app_log_config_host", obj.app_log_config_host)
        }
        if (obj.app_log_config_path != null) {
            jsonGenerator.writeStringField("app_log_config_path", obj.app_log_config_path)
        }
        if (obj.html_image_regex != null) {
            jsonGenerator.writeStringField("html_image_regex", obj.html_image_regex)
        }
        if (obj.load_html_manually != null) {
            jsonGenerator.writeBooleanField("load_html_manually", obj.load_html_manually!!)
        }
        if (obj.load_related_news != null) {
            jsonGenerator.writeBooleanField("load_related_news", obj.load_related_news!!)
        }
        if (obj.load_related_videos != null) {
            jsonGenerator.writeBooleanField("load_related_videos", obj.load_related_videos!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
