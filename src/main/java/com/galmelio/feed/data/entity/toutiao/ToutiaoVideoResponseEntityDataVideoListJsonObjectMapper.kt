/*
 * Converts between a JSON object with up to three keys, video_1, video_2 and video_3, and a
 * VideoList whose three slots each hold a VideoInfo. parse walks the object's fields and hands
 * each known key to parseField, which passes the nested object to the VideoInfo mapper. serialize
 * writes back, through the same mapper, only the slots that are set. Keys other than these three
 * are read past and dropped.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoVideoResponseEntity$Data$VideoList$$JsonObjectMapper` : JsonMapper<ToutiaoVideoResponseEntity.Data.VideoList>() {
    companion object {
        /**
         * Looked up once when the companion is first used, then shared by every parse and
         * serialize call. VideoInfo values here go through whichever mapper LoganSquare has
         * registered for that class.
         */
        private val VIDEO_INFO_MAPPER = LoganSquare.mapperFor(ToutiaoVideoResponseEntity.Data.VideoList.VideoInfo::class.java)
    }

    override fun parse(jsonParser: JsonParser): ToutiaoVideoResponseEntity.Data.VideoList? {
        val instance = ToutiaoVideoResponseEntity.Data.VideoList()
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

    override fun parseField(instance: ToutiaoVideoResponseEntity.Data.VideoList, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "video_1" -> instance.video_1 = VIDEO_INFO_MAPPER.parse(jsonParser)
            "video_2" -> instance.video_2 = VIDEO_INFO_MAPPER.parse(jsonParser)
            "video_3" -> instance.video_3 = VIDEO_INFO_MAPPER.parse(jsonParser)
        }
    }

    /**
     * With writeStartAndEnd false, the caller must open and close the enclosing object itself. The
     * nested VideoInfo calls pass true, so each slot becomes a complete object.
     */
    override fun serialize(obj: ToutiaoVideoResponseEntity.Data.VideoList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.video_1 != null) {
            jsonGenerator.writeFieldName("video_1")
            VIDEO_INFO_MAPPER.serialize(obj.video_1, jsonGenerator, true)
        }
        if (obj.video_2 != null) {
            jsonGenerator.writeFieldName("video_2")
            VIDEO_INFO_MAPPER.serialize(obj.video_2, jsonGenerator, true)
        }
        if (obj.video_3 != null) {
            jsonGenerator.writeFieldName("video_3")
            VIDEO_INFO_MAPPER.serialize(obj.video_3, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
