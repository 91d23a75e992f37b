/*
 * Converts ToutiaoNewsDetailModel to and from JSON with Jackson's streaming parser and generator
 * by handing every field to the NewsDetailModel mapper. parse walks one object's field tokens and
 * passes each name and value to parseField, which only delegates. serialize lets the parent write
 * the fields and adds the object braces itself only when asked.
 */
package com.galmelio.feed.data.model.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.galmelio.feed.data.model.NewsDetailModel
import java.io.IOException

// LoganSquare finds this mapper by its generated class name. The model adds no JSON field of its
// own, so every field is read and written by the NewsDetailModel mapper.
class `ToutiaoNewsDetailModel$$JsonObjectMapper` : JsonMapper<ToutiaoNewsDetailModel>() {

    companion object {
        /**
         * Looked up once in the companion and shared by every instance of this mapper.
         */
        private val PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(NewsDetailModel::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ToutiaoNewsDetailModel? {
        // Built with the constructor defaults, so a field absent from the JSON keeps its default,
        // such as timeUpdated set to the current time.
        val instance = ToutiaoNewsDetailModel()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ToutiaoNewsDetailModel, fieldName: String?, jsonParser: JsonParser) {
        PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser)
    }

    @Throws(IOException::class)
    override fun serialize(value: ToutiaoNewsDetailModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // false, because the braces, when wanted, are written here and not by the parent.
        PARENT_OBJECT_MAPPER.serialize(value, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
