/*
 * Converts the data block of an information answer: a nested log_pb object, a read_count number
 * and a list of related news. Each nested value is read and written by the mapper LoganSquare
 * returns for its type. parse walks the object and hands each value to parseField. serialize
 * writes log_pb, read_count and related_news in that order and leaves out null ones.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoInformationResponseEntity$Data$$JsonObjectMapper` : JsonMapper<ToutiaoInformationResponseEntity.Data>() {
    companion object {
        /**
         * Both nested mappers are looked up once, when the companion is first used, and are shared
         * by every call.
         */
        private val LOG_PB_MAPPER = LoganSquare.mapperFor(ToutiaoInformationResponseEntity.Data.LogPb::class.java)
        private val RELATED_NEWS_MAPPER = LoganSquare.mapperFor(ToutiaoInformationResponseEntity.Data.RelatedNews::class.java)
    }

    /**
     * The parser is either unstarted, in which case it is advanced below, or already on the data
     * value's first token.
     */
    override fun parse(jsonParser: JsonParser): ToutiaoInformationResponseEntity.Data? {
        val instance = ToutiaoInformationResponseEntity.Data()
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

    override fun parseField(instance: ToutiaoInformationResponseEntity.Data, fieldName: String?, jsonParser: JsonParser) {
        // For read_count, JSON null keeps the property null. Any other value goes through
        // Jackson's number conversion, so the string "1200" becomes 1200 and a value it cannot
        // read becomes 0.
        when (fieldName) {
            "log_pb" -> instance.log_pb = LOG_PB_MAPPER.parse(jsonParser)
            "read_count" -> instance.read_count = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "related_news" -> instance.related_news = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                // Each element is parsed where it stands, and a non-object element adds null to
                // the list. A value that is not an array sets related_news to null.
                val list = ArrayList<ToutiaoInformationResponseEntity.Data.RelatedNews>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(RELATED_NEWS_MAPPER.parse(jsonParser))
                }
                list
            } else null
        }
    }

    override fun serialize(obj: ToutiaoInformationResponseEntity.Data, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.log_pb != null) {
            jsonGenerator.writeFieldName("log_pb")
            LOG_PB_MAPPER.serialize(obj.log_pb, jsonGenerator, true)
        }
        if (obj.read_count != null) {
            jsonGenerator.writeNumberField("read_count", obj.read_count!!)
        }
        val relatedNews = obj.related_news
        // An empty list writes "related_news":[], while a null list writes no field.
        if (relatedNews != null) {
            jsonGenerator.writeFieldName("related_news")
            jsonGenerator.writeStartArray()
            for (element in relatedNews) {
                // A null entry, which parse keeps for a non-object element, is dropped.
                if (element != null) {
                    RELATED_NEWS_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
