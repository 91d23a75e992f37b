/*
 * Reads and writes LocationUtil.Location as one flat JSON object with Jackson's streaming API.
 * parse creates an empty Location, steps through the object's field names and hands each value to
 * parseField, which matches the snake_case keys to properties. serialize writes back only the
 * non-null properties, so a null property is absent from the output instead of written as null,
 * and parsing that output leaves it null again.
 */
package com.galmelio.feed.util

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `LocationUtil$Location$$JsonObjectMapper` : JsonMapper<LocationUtil.Location>() {
    override fun parse(jsonParser: JsonParser): LocationUtil.Location? {
        val instance = LocationUtil.Location()
        // A parser not yet advanced has no current token; this nextToken moves it onto the value,
        // which must then be START_OBJECT.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped whole and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each round starts on a FIELD_NAME token; the nextToken below moves onto its value before
        // parseField reads it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips what parseField left unread, such as the value of an unknown field.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: LocationUtil.Location, fieldName: String?, jsonParser: JsonParser) {
        // Unknown keys match no branch and are left for skipChildren. A JSON null gives a null
        // property: the numeric cases check VALUE_NULL first, and getValueAsString returns its
        // null default.
        when (fieldName) {
            "latitude" -> instance.latitude = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsDouble
            "longitude" -> instance.longitude = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsDouble
            "country" -> instance.country = jsonParser.getValueAsString(null)
            "country_code" -> instance.countryCode = jsonParser.getValueAsString(null)
            "province" -> instance.province = jsonParser.getValueAsString(null)
            "city" -> instance.city = jsonParser.getValueAsString(null)
            "city_code" -> instance.cityCode = jsonParser.getValueAsString(null)
            "district" -> instance.district = jsonParser.getValueAsString(null)
            "street" -> instance.street = jsonParser.getValueAsString(null)
            "date_updated" -> instance.dateUpdated = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
        }
    }

    override fun serialize(obj: LocationUtil.Location, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Fields are written in this fixed order. A Location with only city set gives
        // {"city":"X"}, with no latitude or longitude keys.
        if (obj.latitude != null) {
            // The property is a mutable var, so Kotlin does not smart-cast it after the check; !!
            // unwraps the value just checked.
            jsonGenerator.writeNumberField("latitude", obj.latitude!!)
        }
        if (obj.longitude != null) {
            jsonGenerator.writeNumberField("longitude", obj.longitude!!)
        }
        if (obj.country != null) {
            jsonGenerator.writeStringField("country", obj.country)
        }
        if (obj.countryCode != null) {
            jsonGenerator.writeStringField("country_code", obj.countryCode)
        }
        if (obj.province != null) {
            jsonGenerator.writeStringField("province", obj.province)
        }
        if (obj.city != null) {
            jsonGenerator.writeStringField("city", obj.city)
        }
        if (obj.cityCode != null) {
            jsonGenerator.writeStringField("city_code", obj.cityCode)
        }
        if (obj.district != null) {
            jsonGenerator.writeStringField("district", obj.district)
        }
        if (obj.street != null) {
            jsonGenerator.writeStringField("street", obj.street)
        }
        if (obj.dateUpdated != null) {
            jsonGenerator.writeNumberField("date_updated", obj.dateUpdated!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
