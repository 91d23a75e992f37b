/*
 * Maps a ToutiaoStreamResponseEntity.Data.MediaInfo to and from a flat JSON object of strings,
 * flags and ids. parse runs the field loop, and parseField turns each known key into its property
 * and ignores the others. serialize writes each property that is not null under the same key, in
 * one fixed order whatever order the input had.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoStreamResponseEntity$Data$MediaInfo$$JsonObjectMapper` : JsonMapper<ToutiaoStreamResponseEntity.Data.MediaInfo>() {
    override fun parse(jsonParser: JsonParser): ToutiaoStreamResponseEntity.Data.MediaInfo? {
        val instance = ToutiaoStreamResponseEntity.Data.MediaInfo()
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

    override fun parseField(instance: ToutiaoStreamResponseEntity.Data.MediaInfo, fieldName: String?, jsonParser: JsonParser) {
        // The boolean fields, the ids and recommend_type keep a JSON null as null. valueAsBoolean
        // turns true, a nonzero integer or the string "true" into true and anything else into
        // false, so "follow": 1 stores true. media_id and user_id are read as Long, so an id above
        // the Int range still fits.
        when (fieldName) {
            "avatar_url" -> instance.avatar_url = jsonParser.getValueAsString(null)
            "follow" -> instance.follow = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "is_star_user" -> instance._is_star_user = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "media_id" -> instance.media_id = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "name" -> instance.name = jsonParser.getValueAsString(null)
            "recommend_reason" -> instance.recommend_reason = jsonParser.getValueAsString(null)
            "recommend_type" -> instance.recommend_type = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "user_id" -> instance.user_id = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "user_verified" -> instance.user_verified = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "verified_content" -> instance.verified_content = jsonParser.getValueAsString(null)
        }
    }

    /**
     * Null properties are omitted, so reading {"follow": null} and writing it out again produces
     * {}.
     */
    override fun serialize(obj: ToutiaoStreamResponseEntity.Data.MediaInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.avatar_url != null) {
            jsonGenerator.writeStringField("avatar_url", obj.avatar_url)
        }
        if (obj.follow != null) {
            jsonGenerator.writeBooleanField("follow", obj.follow!!)
        }
        // The JSON key is is_star_user while the property is _is_star_user; parseField and this
        // line both map between them, and a change to one must be matched in the other.
        if (obj._is_star_user != null) {
            jsonGenerator.writeBooleanField("is_star_user", obj._is_star_user!!)
        }
        // writeNumberField gets the Long as it is, so large ids are written without loss.
        if (obj.media_id != null) {
            jsonGenerator.writeNumberField("media_id", obj.media_id!!)
        }
        if (obj.name != null) {
            jsonGenerator.writeStringField("name", obj.name)
        }
        if (obj.recommend_reason != null) {
            jsonGenerator.writeStringField("recommend_reason", obj.recommend_reason)
        }
        if (obj.recommend_type != null) {
            jsonGenerator.writeNumberField("recommend_type", obj.recommend_type!!)
        }
        if (obj.user_id != null) {
            jsonGenerator.writeNumberField("user_id", obj.user_id!!)
        }
        if (obj.user_verified != null) {
            jsonGenerator.writeBooleanField("user_verified", obj.user_verified!!)
        }
        if (obj.verified_content != null) {
            jsonGenerator.writeStringField("verified_content", obj.verified_content)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
