package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoStreamResponseEntity$Data$Image$Url$$JsonObjectMapper` : JsonMapper<ToutiaoStreamResponseEntity.Data.Image.Url>() {
    override fun parse(jsonParser: JsonParser): ToutiaoStreamResponseEntity.Data.Image.Url? {
        val instance = ToutiaoStreamResponseEntity.Data.Image.Url()
        // A top-level call starts with no current token; calls made per url_list element already
        // sit on START_OBJECT.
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

    override fun parseField(instance: ToutiaoStreamResponseEntity.Data.Image.Url, fieldName: String?, jsonParser: JsonParser) {
        // An unknown key is ignored here and skipped by parse. JSON null, an object or an array
        // under "url" all leave url null.
        when (fieldName) {
            "url" -> instance.url = jsonParser.getValueAsString(null)
        }
    }

    /**
     * Omitting a null url means an Url with no url serializes as {}.
     */
    override fun serialize(obj: ToutiaoStreamResponseEntity.Data.Image.Url, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out rather than written as JSON null.
        if (obj.url != null) {
            jsonGenerator.writeStringField("url", obj.url)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
