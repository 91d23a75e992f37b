/*
 * Maps a ToutiaoStreamResponseEntity.Data.Image, with its size, uri, url and a list of url
 * objects, to and from JSON. parse drives the field loop, and parseField fills each property,
 * reading url_list element by element through URL_MAPPER. serialize writes the scalar fields, then
 * the list, and leaves out null properties.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoStreamResponseEntity$Data$Image$$JsonObjectMapper` : JsonMapper<ToutiaoStreamResponseEntity.Data.Image>() {
    companion object {
        /**
         * Resolved once when the companion is first used and shared by all instances of this
         * mapper; it reads and writes each entry of url_list.
         */
        private val URL_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.Image.Url::class.java)
    }

    override fun parse(jsonParser: JsonParser): ToutiaoStreamResponseEntity.Data.Image? {
        val instance = ToutiaoStreamResponseEntity.Data.Image()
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

    override fun parseField(instance: ToutiaoStreamResponseEntity.Data.Image, fieldName: String?, jsonParser: JsonParser) {
        // width and height keep a JSON null as null rather than 0. url_list is read only from an
        // array; any other value gives null, and parse then skips that value.
        when (fieldName) {
            "width" -> instance.width = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "height" -> instance.height = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
            "uri" -> instance.uri = jsonParser.getValueAsString(null)
            "url" -> instance.url = jsonParser.getValueAsString(null)
            "url_list" -> instance.url_list = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<ToutiaoStreamResponseEntity.Data.Image.Url>()
                // Each nextToken lands on an element's first token, and URL_MAPPER.parse consumes
                // the element up to its end, so [{"url":"a"},7] yields two entries, the second of
                // them null. The loop stops on END_ARRAY, which the skipChildren in parse then
                // leaves alone.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(URL_MAPPER.parse(jsonParser))
                }
                list
            } else null
        }
    }

    override fun serialize(obj: ToutiaoStreamResponseEntity.Data.Image, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.width != null) {
            jsonGenerator.writeNumberField("width", obj.width!!)
        }
        if (obj.height != null) {
            jsonGenerator.writeNumberField("height", obj.height!!)
        }
        if (obj.uri != null) {
            jsonGenerator.writeStringField("uri", obj.uri)
        }
        if (obj.url != null) {
            jsonGenerator.writeStringField("url", obj.url)
        }
        // Read into a local so that the null check smart-casts it for the loop.
        val urlList = obj.url_list
        if (urlList != null) {
            jsonGenerator.writeFieldName("url_list")
            // An empty list is written as "url_list": [] rather than being left out.
            jsonGenerator.writeStartArray()
            for (element in urlList) {
                // A null entry, which parse keeps for a non-object element, is dropped.
                if (element != null) {
                    URL_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
