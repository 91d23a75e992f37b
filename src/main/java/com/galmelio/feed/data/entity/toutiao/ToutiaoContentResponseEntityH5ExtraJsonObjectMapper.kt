/*
 * Converts the h5_extra block of a content answer: eight string fields and one optional boolean,
 * is_original, which is stored in the property _is_original. parse walks the object and calls
 * parseField for each field. serialize writes each non-null property back under its JSON name, in
 * the order parseField lists them.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoContentResponseEntity$H5Extra$$JsonObjectMapper` : JsonMapper<ToutiaoContentResponseEntity.H5Extra>() {
    /**
     * The parser is either unstarted, in which case it is advanced below, or already on the first
     * token of the h5_extra value when the content mapper calls this.
     */
    override fun parse(jsonParser: JsonParser): ToutiaoContentResponseEntity.H5Extra? {
        val instance = ToutiaoContentResponseEntity.H5Extra()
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

    /**
     * is_original is the only field here that keeps JSON null apart from other values: null leaves
     * _is_original null. Any other value goes through Jackson's boolean conversion, which gives
     * true for true, a non-zero integer or the string "true", and false for anything it cannot
     * read. String fields take the text of any scalar, so a numeric publish_stamp of 1500 is kept
     * as "1500".
     */
    override fun parseField(instance: ToutiaoContentResponseEntity.H5Extra, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "publish_time" -> instance.publish_time = jsonParser.getValueAsString(null)
            "is_original" -> instance._is_original = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "str_item_id" -> instance.str_item_id = jsonParser.getValueAsString(null)
            "title" -> instance.title = jsonParser.getValueAsString(null)
            "media" -> instance.media = jsonParser.getValueAsString(null)
            "src_link" -> instance.src_link = jsonParser.getValueAsString(null)
            "source" -> instance.source = jsonParser.getValueAsString(null)
            "publish_stamp" -> instance.publish_stamp = jsonParser.getValueAsString(null)
            "str_group_id" -> instance.str_group_id = jsonParser.getValueAsString(null)
        }
    }

    /**
     * String properties are always written as JSON strings, so a publish_stamp that arrived as the
     * number 1500 goes back out as "1500".
     */
    override fun serialize(obj: ToutiaoContentResponseEntity.H5Extra, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.publish_time != null) {
            jsonGenerator.writeStringField("publish_time", obj.publish_time)
        }
        // A false read from JSON is written back as false. Only a null _is_original drops the
        // field.
        if (obj._is_original != null) {
            jsonGenerator.writeBooleanField("is_original", obj._is_original!!)
        }
        if (obj.str_item_id != null) {
            jsonGenerator.writeStringField("str_item_id", obj.str_item_id)
        }
        if (obj.title != null) {
            jsonGenerator.writeStringField("title", obj.title)
        }
        if (obj.media != null) {
            jsonGenerator.writeStringField("media", obj.media)
        }
        if (obj.src_link != null) {
            jsonGenerator.writeStringField("src_link", obj.src_link)
        }
        if (obj.source != null) {
            jsonGenerator.writeStringField("source", obj.source)
        }
        if (obj.publish_stamp != null) {
            jsonGenerator.writeStringField("publish_stamp", obj.publish_stamp)
        }
        if (obj.str_group_id != null) {
            jsonGenerator.writeStringField("str_group_id", obj.str_group_id)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
