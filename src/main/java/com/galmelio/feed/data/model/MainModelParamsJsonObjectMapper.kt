/*
 * Converts MainModel.Params to and from JSON, handing nested parts to other converters.
 * additionParams goes to the AdditionParams mapper, each channels element to LoganSquare's
 * ChannelModel mapper, and provider to the DataProvider type converter registered in MainModel's
 * init. Parsing uses the same token walk as the AdditionParams mapper. Serializing leaves out null
 * fields and null list entries. The converter is fetched on first use and then kept in the
 * companion.
 */
package com.galmelio.feed.data.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by its class name
class `MainModel$Params$$JsonObjectMapper` : JsonMapper<MainModel.Params>() {
    public override fun parse(jsonParser: JsonParser): MainModel.Params? {
        val instance: MainModel.Params = MainModel.Params()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: MainModel.Params, fieldName: String?, jsonParser: JsonParser) {
        if ("additionParams".equals(fieldName)) {
            // A value that is not an object, such as JSON null, leaves additionParams null.
            instance.additionParams = ADDITION_PARAMS_MAPPER.parse(jsonParser)
        } else if ("channels".equals(fieldName)) {
            // A value that is not an array, JSON null included, sets channels to null rather than
            // to an empty list.
            if (jsonParser.getCurrentToken() !== JsonToken.START_ARRAY) {
                instance.channels = null
            } else {
                val list: ArrayList<ChannelModel> = ArrayList<ChannelModel>()
                // Each nextToken lands on an element's first token, and the channel mapper reads
                // through to that element's end. For example, [{…},{…}] gives a list of two.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val value = CHANNEL_MAPPER.parse(jsonParser)
                    list.add(value)
                }
                instance.channels = list
            }
        } else if ("provider".equals(fieldName)) {
            // The converter reads the current value token and maps it onto the enum.
            instance.provider = getDataProviderTypeConverter().parse(jsonParser)
        }
    }

    public override fun serialize(obj: MainModel.Params, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.additionParams != null) {
            jsonGenerator.writeFieldName("additionParams")
            // Passes true so the nested mapper writes its own braces after the field name.
            ADDITION_PARAMS_MAPPER.serialize(obj.additionParams, jsonGenerator, true)
        }
        val channels: List<ChannelModel?>? = obj.channels
        if (channels != null) {
            jsonGenerator.writeFieldName("channels")
            jsonGenerator.writeStartArray()
            // Null entries are dropped, so [a, null, b] is written as a two-element array.
            for (element: ChannelModel? in channels) {
                if (element != null) {
                    CHANNEL_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.provider != null) {
            // The converter writes the "provider" field name itself, because true asks it to.
            getDataProviderTypeConverter().serialize(obj.provider, "provider", true, jsonGenerator)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Both mappers are resolved once, when the companion is first initialised.
         */
        private val CHANNEL_MAPPER: JsonMapper<ChannelModel> = LoganSquare.mapperFor(ChannelModel::class.java)
        private val ADDITION_PARAMS_MAPPER: JsonMapper<MainModel.AdditionParams> = LoganSquare.mapperFor(MainModel.AdditionParams::class.java)
        private var cachedDataProviderTypeConverter: TypeConverter<MainModel.DataProvider>? = null
        /**
         * The first call asks LoganSquare for the converter, and later calls return the same
         * cached instance.
         */
        private fun getDataProviderTypeConverter(): TypeConverter<MainModel.DataProvider> {
            if (cachedDataProviderTypeConverter == null) {
                cachedDataProviderTypeConverter = LoganSquare.typeConverterFor(MainModel.DataProvider::class.java)
            }
            return cachedDataProviderTypeConverter!!
        }
    }
}
