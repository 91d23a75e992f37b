/*
 * Maps one YNet article between JSON and YNetDataResponseEntity.Article: string fields, a comment
 * count, a list of tag strings and two lists of images. parseField reads scalars directly, builds
 * the tag list itself and hands each image element to the Image mapper. serialize writes the
 * fields back in a fixed order. Writing is uneven: newsId, time, updateTime, title, ctext and
 * newsUrl are emitted even when null, while every other field is left out when null.
 */
package com.galmelio.feed.data.entity.ynet

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `YNetDataResponseEntity$Article$$JsonObjectMapper` : JsonMapper<YNetDataResponseEntity.Article>() {
    companion object {
        /**
         * Fetched once and reused for both images and smallImages, in parse and in serialize.
         */
        private val IMAGE_MAPPER = LoganSquare.mapperFor(YNetDataResponseEntity.Article.Image::class.java)
    }

    override fun parse(jsonParser: JsonParser): YNetDataResponseEntity.Article? {
        val instance = YNetDataResponseEntity.Article()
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

    override fun parseField(instance: YNetDataResponseEntity.Article, fieldName: String?, jsonParser: JsonParser) {
        // For the three list fields, any value that is not an array, JSON null included, sets the
        // list to null. The skipChildren in parse then steps over an object value.
        when (fieldName) {
            "newsId" -> instance.newsId = jsonParser.getValueAsString(null)
            "time" -> instance.time = jsonParser.getValueAsString(null)
            "updateTime" -> instance.updateTime = jsonParser.getValueAsString(null)
            "title" -> instance.title = jsonParser.getValueAsString(null)
            "media" -> instance.media = jsonParser.getValueAsString(null)
            "tags" -> instance.tags = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                // Each nextToken moves onto the next element. For ["a","b"] the loop adds a and b
                // and stops on END_ARRAY, which the caller's skipChildren then leaves alone.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null))
                }
                list
            } else null
            "commentNum" -> instance.commentNum = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "description" -> instance.description = jsonParser.getValueAsString(null)
            "content" -> instance.content = jsonParser.getValueAsString(null)
            "ctext" -> instance.ctext = jsonParser.getValueAsString(null)
            "newsUrl" -> instance.newsUrl = jsonParser.getValueAsString(null)
            "newsUrlHttps" -> instance.newsUrlHttps = jsonParser.getValueAsString(null)
            "images" -> instance.images = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<YNetDataResponseEntity.Article.Image>()
                // IMAGE_MAPPER.parse is entered with the parser already on the element's first
                // token. It returns with the parser on that element's closing brace, so the next
                // nextToken lands on the following element or on END_ARRAY.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(IMAGE_MAPPER.parse(jsonParser))
                }
                list
            } else null
            "smallImages" -> instance.smallImages = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<YNetDataResponseEntity.Article.Image>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(IMAGE_MAPPER.parse(jsonParser))
                }
                list
            } else null
        }
    }

    override fun serialize(obj: YNetDataResponseEntity.Article, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // These four, like ctext and newsUrl below, are written even when null, so the output
        // always carries their keys.
        jsonGenerator.writeStringField("newsId", obj.newsId)
        jsonGenerator.writeStringField("time", obj.time)
        jsonGenerator.writeStringField("updateTime", obj.updateTime)
        jsonGenerator.writeStringField("title", obj.title)
        if (obj.media != null) {
            jsonGenerator.writeStringField("media", obj.media)
        }
        // Copied to a local so that the null check smart-casts. An empty list still produces
        // "tags":[] rather than being left out.
        val tags = obj.tags
        if (tags != null) {
            jsonGenerator.writeFieldName("tags")
            jsonGenerator.writeStartArray()
            for (element in tags) {
                // A null entry is dropped.
                if (element != null) {
                    jsonGenerator.writeString(element)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // commentNum is left out when null, so a count parsed from a JSON null is not written back
        // as 0.
        if (obj.commentNum != null) {
            jsonGenerator.writeNumberField("commentNum", obj.commentNum!!)
        }
        if (obj.description != null) {
            jsonGenerator.writeStringField("description", obj.description)
        }
        if (obj.content != null) {
            jsonGenerator.writeStringField("content", obj.content)
        }
        jsonGenerator.writeStringField("ctext", obj.ctext)
        jsonGenerator.writeStringField("newsUrl", obj.newsUrl)
        if (obj.newsUrlHttps != null) {
            jsonGenerator.writeStringField("newsUrlHttps", obj.newsUrlHttps)
        }
        // images and smallImages follow the same rule with the same mapper: an empty list gives
        // [], and a null list gives no key.
        val images = obj.images
        if (images != null) {
            jsonGenerator.writeFieldName("images")
            jsonGenerator.writeStartArray()
            for (element in images) {
                // A null entry, which parse keeps for a non-object element, is dropped.
                if (element != null) {
                    IMAGE_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val smallImages = obj.smallImages
        if (smallImages != null) {
            jsonGenerator.writeFieldName("smallImages")
            jsonGenerator.writeStartArray()
            for (element in smallImages) {
                // A null entry, which parse keeps for a non-object element, is dropped.
                if (element != null) {
                    IMAGE_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
