/*
 * Reads and writes NewsDetailModel as JSON through Jackson's streaming parser and generator, in
 * the form LoganSquare expects of a mapper. parse creates a default model, walks the object's
 * fields in order and hands each one to parseField, which sets the matching property and ignores
 * unknown names. Nested comment, image and video values go to the mappers of those classes.
 * serialize writes the fields back in a fixed order and skips null values.
 */
package com.galmelio.feed.data.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare finds this mapper by its generated class name.
class `NewsDetailModel$$JsonObjectMapper` : JsonMapper<NewsDetailModel>() {

    /**
     * The nested mappers are looked up once, when the class is first used, and are shared by every
     * parse and serialize call.
     */
    companion object {
      private val COMMENT_MAPPER =
        LoganSquare.mapperFor(NewsDetailModel.Comment::class.java)
      private val IMAGE_MAPPER =
        LoganSquare.mapperFor(NewsDetailModel.Image::class.java)
      private val VIDEO_MAPPER =
        LoganSquare.mapperFor(NewsDetailModel.Video::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): NewsDetailModel? {
      // Because parsing starts from the defaulted model, a field absent from the JSON keeps its
      // constructor default; for example, timeUpdated keeps the creation time.
      val instance = NewsDetailModel()

      // A fresh parser has no current token yet, so it is advanced once to reach the opening
      // brace.
      if (jsonParser.currentToken == null) {
        jsonParser.nextToken()
      }

      // Any value other than an object, such as an array or a scalar, is skipped and yields null.
      if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
        jsonParser.skipChildren()
        return null
      }
      // Each pass moves to a field name and then to its value. skipChildren afterwards steps over
      // any object or array that parseField did not consume, such as an unknown field's nested
      // value.
      while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName
        jsonParser.nextToken()
        parseField(instance, fieldName, jsonParser)
        jsonParser.skipChildren()
      }
      return instance
    }

  @Throws(IOException::class)
  override fun parseField(instance: NewsDetailModel, fieldName: String?, jsonParser: JsonParser) {
    if ("abstractText" == fieldName) {
      instance.abstractText = jsonParser.getValueAsString(null)
    } else if ("comment" == fieldName) {
      instance.comment = COMMENT_MAPPER.parse(jsonParser)
    } else if ("html" == fieldName) {
      instance.html = jsonParser.getValueAsString(null)
    } else if ("images" == fieldName) {
      // A JSON null or any non-array value sets images to null rather than keeping the default.
      if (jsonParser.currentToken === JsonToken.START_ARRAY) {
        val list = ArrayList<NewsDetailModel.Image>()
        while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
          val value = IMAGE_MAPPER.parse(jsonParser)
          list.add(value)
        }
        instance.images = list
      } else {
        instance.images = null
      }
    } else if ("newsId" == fieldName) {
      instance.newsId = jsonParser.getValueAsString(null)
    } else if ("source" == fieldName) {
      instance.source = jsonParser.getValueAsString(null)
    } else if ("tags" == fieldName) {
      if (jsonParser.currentToken === JsonToken.START_ARRAY) {
        val list = ArrayList<String>()
        while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
          val value = jsonParser.getValueAsString(null)
          list.add(value)
        }
        instance.tags = list
      } else {
        instance.tags = null
      }
    } else if ("time" == fieldName) {
      // Jackson's valueAsLong converts the current token, and it gives 0 when the value cannot be
      // read as a number.
      instance.time = jsonParser.valueAsLong
    } else if ("timeUpdated" == fieldName) {
      instance.timeUpdated = jsonParser.valueAsLong
    } else if ("title" == fieldName) {
      instance.title = jsonParser.getValueAsString(null)
    } else if ("url" == fieldName) {
      instance.url = jsonParser.getValueAsString(null)
    } else if ("video" == fieldName) {
      instance.video = VIDEO_MAPPER.parse(jsonParser)
    }
  }

  @Throws(IOException::class)
  override fun serialize(value: NewsDetailModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    // When writeStartAndEnd is false, the caller has already opened the object, so only the fields
    // are written here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }

    if (value.abstractText != null) {
      jsonGenerator.writeStringField("abstractText", value.abstractText)
    }

    if (value.comment != null) {
      jsonGenerator.writeFieldName("comment")
      COMMENT_MAPPER.serialize(value.comment, jsonGenerator, true)
    }

    if (value.html != null) {
      jsonGenerator.writeStringField("html", value.html)
    }

    val images = value.images
    if (images != null) {
      jsonGenerator.writeFieldName("images")
      jsonGenerator.writeStartArray()
      // Null elements are left out, so the written array can be shorter than the list.
      for (element in images) {
        if (element != null) {
          IMAGE_MAPPER.serialize(element, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }

    if (value.newsId != null) {
      jsonGenerator.writeStringField("newsId", value.newsId)
    }
    if (value.source != null) {
      jsonGenerator.writeStringField("source", value.source)
    }

    val tags = value.tags
    if (tags != null) {
      jsonGenerator.writeFieldName("tags")
      jsonGenerator.writeStartArray()
      for (element in tags) {
        if (element != null) {
          jsonGenerator.writeString(element)
        }
      }
      jsonGenerator.writeEndArray()
    }

    // time and timeUpdated are primitives, so they are always written, even when they are 0.
    jsonGenerator.writeNumberField("time", value.time)
    jsonGenerator.writeNumberField("timeUpdated", value.timeUpdated)
    if (value.title != null) {
      jsonGenerator.writeStringField("title", value.title)
    }
    if (value.url != null) {
      jsonGenerator.writeStringField("url", value.url)
    }
    if (value.video != null) {
      jsonGenerator.writeFieldName("video")
      VIDEO_MAPPER.serialize(value.video, jsonGenerator, true)
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
