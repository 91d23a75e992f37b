/*
 * Maps a ToutiaoStreamResponseEntity.Data.UserInfo, with its strings, flags, count and id, to and
 * from a JSON object. parse reads the fields in any order through parseField and skips unknown
 * ones. serialize writes every non-null property in a fixed order, so a round trip may reorder
 * keys and drops JSON nulls and unknown keys.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoStreamResponseEntity$Data$UserInfo$$JsonObjectMapper` : JsonMapper<ToutiaoStreamResponseEntity.Data.UserInfo>() {
    override fun parse(jsonParser: JsonParser): ToutiaoStreamResponseEntity.Data.UserInfo? {
        val instance = ToutiaoStreamResponseEntity.Data.UserInfo()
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

    override fun parseField(instance: ToutiaoStreamResponseEntity.Data.UserInfo, fieldName: String?, jsonParser: JsonParser) {
        // follow, follower_count, user_id and user_verified keep a JSON null as null; without the
        // check they would read as false or 0. user_id is a Long while follower_count is an Int,
        // and a count beyond the Int range makes Jackson throw rather than wrap.
        when (fieldName) {
            "avatar_url" -> instance.avatar_url = jsonParser.getValueAsString(null)
            "description" -> instance.description = jsonParser.getValueAsString(null)
            "follow" -> instance.follow = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
            "follower_count" -> instance.follower_count = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "name" -> instance.name = jsonParser.getValueAsString(null)
            "user_id" -> instance.user_id = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "user_verified" -> instance.user_verified = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
        }
    }

    /**
     * The output follows this method's order, not the input's, so {"name":"a","follow":true} is
     * written as {"follow":true,"name":"a"}.
     */
    override fun serialize(obj: ToutiaoStreamResponseEntity.Data.UserInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.avatar_url != null) {
            jsonGenerator.writeStringField("avatar_url", obj.avatar_url)
        }
        if (obj.description != null) {
            jsonGenerator.writeStringField("description", obj.description)
        }
        if (obj.follow != null) {
            jsonGenerator.writeBooleanField("follow", obj.follow!!)
        }
        if (obj.follower_count != null) {
            jsonGenerator.writeNumberField("follower_count", obj.follower_count!!)
        }
        if (obj.name != null) {
            jsonGenerator.writeStringField("name", obj.name)
        }
        if (obj.user_id != null) {
            jsonGenerator.writeNumberField("user_id", obj.user_id!!)
        }
        if (obj.user_verified != null) {
            jsonGenerator.writeBooleanField("user_verified", obj.user_verified!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
