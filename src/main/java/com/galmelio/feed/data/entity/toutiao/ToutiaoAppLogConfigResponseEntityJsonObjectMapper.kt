/*
 * Maps the identifier entity to and from JSON with a streaming parser. parse() reads one object
 * field by field and hands each value to parseField(); serialize() writes only the non-null
 * fields.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ToutiaoAppLogConfigResponseEntity$$JsonObjectMapper` : JsonMapper<ToutiaoAppLogConfigResponseEntity>() {
	override fun parse(jp: JsonParser): ToutiaoAppLogConfigResponseEntity? {
		val instance = ToutiaoAppLogConfigResponseEntity()
		// A fresh parser has no current token yet, so it advances once; a non-object value such as
		// an array is skipped and yields null.
		if (jp.currentToken == null) {
			jp.nextToken()
		}
		if (jp.currentToken != JsonToken.START_OBJECT) {
			jp.skipChildren()
			return null
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jp.currentName
			jp.nextToken()
			parseField(instance, fieldName, jp)
			// Skips any nested object or array under a field, so the loop resumes at the next
			// field name.
			jp.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: ToutiaoAppLogConfigResponseEntity, fieldName: String?, jp: JsonParser) {
		when {
			"device_id".equals(fieldName) -> instance.device_id = jp.getValueAsString(null)
			"install_id".equals(fieldName) -> instance.install_id = jp.getValueAsString(null)
		}
	}

	override fun serialize(entity: ToutiaoAppLogConfigResponseEntity, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		// Null fields are left out rather than written as JSON null, so parsing the output leaves
		// them null.
		if (entity.device_id != null) {
			jsonGenerator.writeStringField("device_id", entity.device_id)
		}
		if (entity.install_id != null) {
			jsonGenerator.writeStringField("install_id", entity.install_id)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
