/*
 * Maps the YNet channel response: a channel id and name plus an array of articles, each handled by
 * the Article mapper. parse reads the top-level object, and parseField collects the articles
 * element by element. serialize writes the id and name when set, then the article array.
 */
package com.galmelio.feed.data.entity.ynet

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `YNetDataResponseEntity$$JsonObjectMapper` : JsonMapper<YNetDataResponseEntity>() {
    companion object {
        /**
         * Resolved once; every element of every articles array goes through this one mapper
         * instance.
         */
        private val ARTICLE_MAPPER = LoganSquare.mapperFor(YNetDataResponseEntity.Article::class.java)
    }

    override fun parse(jsonParser: JsonParser): YNetDataResponseEntity? {
        val instance = YNetDataResponseEntity()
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

    override fun parseField(instance: YNetDataResponseEntity, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "channelId" -> instance.channelId = jsonParser.getValueAsString(null)
            "channelName" -> instance.channelName = jsonParser.getValueAsString(null)
            "articles" -> instance.articles = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<YNetDataResponseEntity.Article>()
                // For [{...},{...}], each pass lands on a START_OBJECT. The Article mapper
                // consumes that whole object and leaves the parser on its END_OBJECT, ready for
                // the next element.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(ARTICLE_MAPPER.parse(jsonParser))
                }
                list
            } else null
        }
    }

    override fun serialize(obj: YNetDataResponseEntity, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.channelId != null) {
            jsonGenerator.writeStringField("channelId", obj.channelId)
        }
        if (obj.channelName != null) {
            jsonGenerator.writeStringField("channelName", obj.channelName)
        }
        // An empty articles list is written as "articles":[], while a null list leaves the key
        // out. Parsing the output therefore gives back the same choice between empty and null.
        val articles = obj.articles
        if (articles != null) {
            jsonGenerator.writeFieldName("articles")
            jsonGenerator.writeStartArray()
            for (element in articles) {
                // A null entry, which parse keeps for a non-object element, is dropped.
                if (element != null) {
                    ARTICLE_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
