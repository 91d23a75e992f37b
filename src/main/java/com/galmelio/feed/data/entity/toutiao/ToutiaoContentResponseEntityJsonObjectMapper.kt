/*
 * Converts a content answer: message, a nested data object, an h5_extra block, two image lists,
 * and the numbers item_id, group_id and aggr_type. parse walks the top-level object, and
 * parseField routes each known name either to a scalar conversion or to the mapper LoganSquare
 * returns for the nested type. Both image lists use the image mapper of the stream answer's
 * Data.Image type. serialize writes the same fields back in that order and skips null ones.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoContentResponseEntity$$JsonObjectMapper` : JsonMapper<ToutiaoContentResponseEntity>() {
    companion object {
        private val DATA_MAPPER = LoganSquare.mapperFor(ToutiaoContentResponseEntity.Data::class.java)
        /**
         * image_detail and thumb_image share this one mapper, so a change to
         * ToutiaoStreamResponseEntity.Data.Image changes how both lists are read and written here.
         */
        private val IMAGE_MAPPER = LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.Image::class.java)
        private val H5_EXTRA_MAPPER = LoganSquare.mapperFor(ToutiaoContentResponseEntity.H5Extra::class.java)
    }

    /**
     * The parser is either unstarted, in which case it is advanced below, or already on the
     * answer's first token.
     */
    override fun parse(jsonParser: JsonParser): ToutiaoContentResponseEntity? {
        val instance = ToutiaoContentResponseEntity()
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

    override fun parseField(instance: ToutiaoContentResponseEntity, fieldName: String?, jsonParser: JsonParser) {
        // For item_id, group_id and aggr_type, JSON null keeps the property null. Any other value
        // goes through Jackson's number conversion, so the string "42" becomes 42, true becomes 1,
        // and a value it cannot read becomes 0.
        when (fieldName) {
            "message" -> instance.message = jsonParser.getValueAsString(null)
            "data" -> instance.data = DATA_MAPPER.parse(jsonParser)
            "image_detail" -> instance.image_detail = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                // Each element is parsed where it stands. A non-object element such as "x" adds
                // null to the list. A value that is not an array sets image_detail to null, and if
                // that value is an object, the loop in parse skips it.
                val list = ArrayList<ToutiaoStreamResponseEntity.Data.Image>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(IMAGE_MAPPER.parse(jsonParser))
                }
                list
            } else null
            "h5_extra" -> instance.h5_extra = H5_EXTRA_MAPPER.parse(jsonParser)
            "item_id" -> instance.item_id = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "group_id" -> instance.group_id = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
            "thumb_image" -> instance.thumb_image = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                // Read exactly like image_detail: it keeps nulls for non-object elements and is
                // null when the value is not an array.
                val list = ArrayList<ToutiaoStreamResponseEntity.Data.Image>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(IMAGE_MAPPER.parse(jsonParser))
                }
                list
            } else null
            "aggr_type" -> instance.aggr_type = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        }
    }

    override fun serialize(obj: ToutiaoContentResponseEntity, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.message != null) {
            jsonGenerator.writeStringField("message", obj.message)
        }
        if (obj.data != null) {
            jsonGenerator.writeFieldName("data")
            DATA_MAPPER.serialize(obj.data, jsonGenerator, true)
        }
        // The property is read once into a local value, so the null check and the loop see the
        // same list.
        val imageDetail = obj.image_detail
        if (imageDetail != null) {
            jsonGenerator.writeFieldName("image_detail")
            jsonGenerator.writeStartArray()
            for (element in imageDetail) {
                // A null entry, which parse keeps for a non-object element, is dropped.
                if (element != null) {
                    IMAGE_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.h5_extra != null) {
            jsonGenerator.writeFieldName("h5_extra")
            H5_EXTRA_MAPPER.serialize(obj.h5_extra, jsonGenerator, true)
        }
        if (obj.item_id != null) {
            // The ids are always written as JSON numbers, so an item_id that arrived as the string
            // "42" goes out as 42.
            jsonGenerator.writeNumberField("item_id", obj.item_id!!)
        }
        if (obj.group_id != null) {
            jsonGenerator.writeNumberField("group_id", obj.group_id!!)
        }
        // An empty list writes "thumb_image":[], while a null list writes no field.
        val thumbImage = obj.thumb_image
        if (thumbImage != null) {
            jsonGenerator.writeFieldName("thumb_image")
            jsonGenerator.writeStartArray()
            for (element in thumbImage) {
                // A null entry, which parse keeps for a non-object element, is dropped.
                if (element != null) {
                    IMAGE_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.aggr_type != null) {
            jsonGenerator.writeNumberField("aggr_type", obj.aggr_type!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
