/*
 * Maps one related-news JSON object to a RelatedNews instance and back, for LoganSquare. parse
 * walks the object token by token and hands each key to parseField, with the parser already on
 * that key's value. parseField stores scalars, keeping JSON null as Kotlin null, and passes nested
 * objects and the image array to three sub-mappers held in the companion object. serialize writes
 * the same keys from the non-null properties through the same sub-mappers. For a value to survive
 * a round trip, parseField and serialize must use identical key strings, since nothing else links
 * a JSON key to its property.
 */
package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.galmelio.feed.data.entity.toutiao.ToutiaoInformationResponseEntity.Data.RelatedNews

// LoganSquare finds this mapper by its generated class name.
class `ToutiaoInformationResponseEntity$Data$RelatedNews$$JsonObjectMapper`:
	JsonMapper<ToutiaoInformationResponseEntity.Data.RelatedNews>() {
	/**
	 * Shared sub-mappers are looked up once per class load, not per parse, so nested objects reuse
	 * one JsonMapper instance each.
	 */
	companion object {
		/**
		 * Reads and writes only the video_detail_info value; changes to that nested shape belong
		 * in its own mapper, not here.
		 */
		private val videoDetailInfoMapper:
			JsonMapper<ToutiaoStreamResponseEntity.Data.VideoDetailInfo> =
			LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.VideoDetailInfo::class.java)
		/**
		 * One instance serves both middle_image, a single object, and every element of image_list,
		 * so both keys always share one nested format.
		 */
		private val imageMapper: JsonMapper<ToutiaoStreamResponseEntity.Data.Image> =
			LoganSquare.mapperFor(ToutiaoStreamResponseEntity.Data.Image::class.java)
		/**
		 * Used only for log_pb, in parse and serialize alike.
		 */
		private val logPbMapper:
			JsonMapper<ToutiaoInformationResponseEntity.Data.LogPb> =
			LoganSquare.mapperFor(ToutiaoInformationResponseEntity.Data.LogPb::class.java)
	}
	
	override fun
		parse(jsonParser: JsonParser):
		RelatedNews?
	{
		// The instance is created before the token check and is only reset to null on the
		// non-object path, so every field in the loop can use instance!! safely.
		var instance: RelatedNews? = RelatedNews()
		// When called at the top level the parser has not yet been advanced, so the first token
		// must be pulled before checking for START_OBJECT; nested callers arrive already on it.
		if (jsonParser.currentToken == null) {
			// On an empty stream nextToken returns null, so the token stays null, the START_OBJECT
			// check below fails and parse returns null rather than throwing.
			jsonParser.nextToken()
		}
		// A non-object value (a JSON null, number or array) yields null instead of a RelatedNews;
		// skipChildren consumes an array so the caller's parser stays aligned.
		if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
			// For a scalar such as 5 or a JSON null, skipChildren leaves the parser where it is,
			// and the caller's next nextToken moves past it.
			jsonParser.skipChildren()
			instance = null
		} else while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
			// After nextToken the parser sits on FIELD_NAME, so currentName is the key; the second
			// nextToken moves onto its value before parseField reads it.
			val fieldName = jsonParser.currentName
			jsonParser.nextToken()
			// Keys are applied to the same instance in input order, so a duplicate key such as two
			// title entries leaves the last value.
			parseField(instance, fieldName, jsonParser)
			// parseField may leave the parser on a nested START_OBJECT or START_ARRAY it did not
			// read; skipChildren jumps past it so the next nextToken lands on the following field
			// name. For scalars skipChildren does nothing.
			jsonParser.skipChildren()
		}
		// An empty object {} returns a RelatedNews whose properties are all null; null comes back
		// only from the non-object branch.
		return instance
	}
	
	/**
	 * Unknown field names match no branch and are ignored; their value is then skipped by parse.
	 * Field order in the input does not matter.
	 */
	override fun
		parseField(instance: RelatedNews?,
		           fieldName: String?,
		           jsonParser: JsonParser)
	{
		
		// Each test puts the literal first, so a null fieldName matches no branch instead of
		// throwing. The chain is checked top to bottom, so each key costs up to one comparison per
		// known field.
		if("abstract" == fieldName) {
			// getValueAsString(null) returns null for JSON null and for objects or arrays; numbers
			// and booleans come back as their text, e.g. 12 becomes "12".
			instance!!.abstract_text = jsonParser.getValueAsString(null)
		} else if("aggr_type" == fieldName) {
			// A JSON null becomes a Kotlin null rather than 0, so "absent" and "explicit null"
			// both read as null while a real 0 stays 0.
			instance!!.aggr_type = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("article_sub_type" == fieldName) {
			// valueAsInt also converts other tokens: a quoted "3" stores 3, a JSON true stores 1,
			// and a string that is not a number stores 0. An object or array value also stores 0
			// and is then skipped by parse.
			instance!!.article_sub_type = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("article_type" == fieldName) {
			instance!!.article_type = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("article_url" == fieldName) {
			instance!!.article_url = jsonParser.getValueAsString(null)
		} else if("ban_action" == fieldName) {
			instance!!.ban_action = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("ban_bury" == fieldName) {
			instance!!.ban_bury = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("ban_comment" == fieldName) {
			instance!!.ban_comment = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("ban_danmaku" == fieldName) {
			instance!!.ban_danmaku = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("behot_time" == fieldName) {
			// Time, id and count fields that can exceed Int range are read as Long; valueAsLong on
			// a string like "1500000000000" parses it, and a fractional number is truncated.
			instance!!.behot_time = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("bury_count" == fieldName) {
			instance!!.bury_count = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("comment_count" == fieldName) {
			// Counts read here as Long are written back through the Long overload of
			// writeNumberField, so a value such as 3000000000 survives both directions; an Int
			// count such as bury_count cannot hold it.
			instance!!.comment_count = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("danmaku_count" == fieldName) {
			instance!!.danmaku_count = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("digg_count" == fieldName) {
			instance!!.digg_count = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("display_title" == fieldName) {
			instance!!.display_title = jsonParser.getValueAsString(null)
		} else if("display_url" == fieldName) {
			instance!!.display_url = jsonParser.getValueAsString(null)
		} else if("group_flags" == fieldName) {
			instance!!.group_flags = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("group_id" == fieldName) {
			// Id fields are Long as well. A JSON null stores null, and a quoted id such as
			// "6412345678901" is parsed into its number.
			instance!!.group_id = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("has_image" == fieldName) {
			// valueAsBoolean gives false for tokens other than true, so a number 1 here does not
			// read as true, unlike has_m3u8_video, which is kept as an Int.
			instance!!.has_image = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsBoolean else null
		} else if("has_m3u8_video" == fieldName) {
			// has_m3u8_video and has_mp4_video are read and written as numbers, so a source value
			// of 1 is written back as 1. has_image, has_video and show_portrait_article are
			// written back as true or false.
			instance!!.has_m3u8_video = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("has_mp4_video" == fieldName) {
			instance!!.has_mp4_video = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("has_video" == fieldName) {
			instance!!.has_video = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsBoolean else null
		} else if("hot" == fieldName) {
			instance!!.hot = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("image_count" == fieldName) {
			instance!!.image_count = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("image_list" == fieldName) {
			// image_list is an array of the Image objects that middle_image holds one of, so both
			// share imageMapper.
			instance!!.image_list = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
				// Only a START_ARRAY fills a list, and an empty array [] gives an empty list. A
				// JSON null or any other token sets image_list to null, replacing any value from
				// an earlier duplicate key.
				val collection = ArrayList<ToutiaoStreamResponseEntity.Data.Image>()
				// Each nextToken lands on the next element's first token, and imageMapper.parse
				// reads that element. The loop depends on the nested parse ending on the element's
				// last token, so that the following nextToken meets either another element or
				// END_ARRAY.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection.add(imageMapper.parse(jsonParser))
				}
				// The parser now rests on END_ARRAY, so the skipChildren in parse has nothing left
				// to skip.
				collection
			} else null
		} else if("item_id" == fieldName) {
			instance!!.item_id = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("keywords" == fieldName) {
			instance!!.keywords = jsonParser.getValueAsString(null)
		} else if("level" == fieldName) {
			instance!!.level = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("log_pb" == fieldName) {
			// The nested mapper is called with the parser on the value's first token, the same
			// state in which this class's own parse is entered when nested.
			instance!!.log_pb =
				logPbMapper.parse(jsonParser)
		} else if("media_name" == fieldName) {
			instance!!.media_name = jsonParser.getValueAsString(null)
		} else if("middle_image" == fieldName) {
			instance!!.middle_image =
				imageMapper.parse(jsonParser)
		} else if("preload_web" == fieldName) {
			instance!!.preload_web = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		} else if("publish_time" == fieldName) {
			instance!!.publish_time = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("repin_count" == fieldName) {
			instance!!.repin_count = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("share_count" == fieldName) {
			instance!!.share_count = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("share_url" == fieldName) {
			instance!!.share_url = jsonParser.getValueAsString(null)
		} else if("show_portrait_article" == fieldName) {
			instance!!.show_portrait_article = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsBoolean else null
		} else if("source" == fieldName) {
			instance!!.source = jsonParser.getValueAsString(null)
		} else if("tag" == fieldName) {
			instance!!.tag = jsonParser.getValueAsString(null)
		} else if("tag_id" == fieldName) {
			instance!!.tag_id = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("text_count" == fieldName) {
			instance!!.text_count = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("title" == fieldName) {
			instance!!.title = jsonParser.getValueAsString(null)
		} else if("url" == fieldName) {
			instance!!.url = jsonParser.getValueAsString(null)
		} else if("video_detail_info" == fieldName) {
			instance!!.video_detail_info =
				videoDetailInfoMapper.parse(jsonParser)
		} else if("video_duration" == fieldName) {
			instance!!.video_duration = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
		} else if("video_proportion_article" == fieldName) {
			// video_proportion_article is the only Double field; a ratio such as 0.5625
			// round-trips through writeNumberField as a double.
			instance!!.video_proportion_article = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsDouble else null
		} else if("video_style" == fieldName) {
			instance!!.video_style = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
		}
	}
	
	/**
	 * Fields are written in alphabetical key order and null fields are omitted entirely, so a
	 * parse-then-serialize round trip drops keys that were JSON null.
	 */
	override fun
		/**
		 * obj is non-null here, unlike the result of parse. Each property is checked and written
		 * on its own, so adding a field needs a branch with the same key both in parseField and
		 * here.
		 */
		serialize(obj: RelatedNews,
		          jsonGenerator: JsonGenerator,
		          writeStartAndEnd:
		          Boolean)
	{
		// writeStartAndEnd is false when a caller has already opened the object and wants to add
		// these fields into it.
		if(writeStartAndEnd) {
			// This is paired with the writeEndObject at the end; both must stay under the same
			// flag or the output is unbalanced.
			jsonGenerator.writeStartObject()
		}
		if(obj.abstract_text != null) {
			// The JSON key "abstract" maps to abstract_text, since abstract is a reserved word in
			// Kotlin; both parse and serialize must use the same key.
			jsonGenerator.writeStringField( "abstract", obj.abstract_text)
		}
		if(obj.aggr_type != null) {
			// Properties of obj can't be smart-cast after the null check, so the value is read
			// again with !!. For Int properties this picks the Int overload of writeNumberField.
			jsonGenerator.writeNumberField( "aggr_type", obj.aggr_type!!)
		}
		if(obj.article_sub_type != null) {
			jsonGenerator.writeNumberField( "article_sub_type", obj.article_sub_type!!)
		}
		if(obj.article_type != null) {
			jsonGenerator.writeNumberField( "article_type", obj.article_type!!)
		}
		if(obj.article_url != null) {
			jsonGenerator.writeStringField( "article_url", obj.article_url)
		}
		if(obj.ban_action != null) {
			jsonGenerator.writeNumberField( "ban_action", obj.ban_action!!)
		}
		if(obj.ban_bury != null) {
			jsonGenerator.writeNumberField( "ban_bury", obj.ban_bury!!)
		}
		if(obj.ban_comment != null) {
			jsonGenerator.writeNumberField( "ban_comment", obj.ban_comment!!)
		}
		if(obj.ban_danmaku != null) {
			jsonGenerator.writeNumberField( "ban_danmaku", obj.ban_danmaku!!)
		}
		if(obj.behot_time != null) {
			// Long properties such as behot_time use the Long overload, so a millisecond time like
			// 1500000000000 is written in full.
			jsonGenerator.writeNumberField( "behot_time", obj.behot_time!!)
		}
		if(obj.bury_count != null) {
			jsonGenerator.writeNumberField( "bury_count", obj.bury_count!!)
		}
		if(obj.comment_count != null) {
			jsonGenerator.writeNumberField( "comment_count", obj.comment_count!!)
		}
		if(obj.danmaku_count != null) {
			jsonGenerator.writeNumberField( "danmaku_count", obj.danmaku_count!!)
		}
		if(obj.digg_count != null) {
			jsonGenerator.writeNumberField( "digg_count", obj.digg_count!!)
		}
		if(obj.display_title != null) {
			jsonGenerator.writeStringField( "display_title", obj.display_title)
		}
		if(obj.display_url != null) {
			jsonGenerator.writeStringField( "display_url", obj.display_url)
		}
		if(obj.group_flags != null) {
			jsonGenerator.writeNumberField( "group_flags", obj.group_flags!!)
		}
		if(obj.group_id != null) {
			jsonGenerator.writeNumberField( "group_id", obj.group_id!!)
		}
		if(obj.has_image != null) {
			jsonGenerator.writeBooleanField( "has_image", obj.has_image!!)
		}
		if(obj.has_m3u8_video != null) {
			jsonGenerator.writeNumberField( "has_m3u8_video", obj.has_m3u8_video!!)
		}
		if(obj.has_mp4_video != null) {
			jsonGenerator.writeNumberField( "has_mp4_video", obj.has_mp4_video!!)
		}
		if(obj.has_video != null) {
			jsonGenerator.writeBooleanField( "has_video", obj.has_video!!)
		}
		if(obj.hot != null) {
			jsonGenerator.writeNumberField( "hot", obj.hot!!)
		}
		if(obj.image_count != null) {
			jsonGenerator.writeNumberField( "image_count", obj.image_count!!)
		}
		if(obj.image_list != null) {
			// The field name must be written before delegating, because the nested mapper is
			// called with writeStartAndEnd true and only emits the object braces and its own
			// fields.
			jsonGenerator.writeFieldName("image_list")
			// An empty list still writes "image_list":[]; only a null list omits the key.
			jsonGenerator.writeStartArray()
			for (element in obj.image_list!!) {
				// Each element gets its own braces because writeStartAndEnd is true; inside an
				// array no field name is written first.
				imageMapper.serialize(element, jsonGenerator, true)
			}
			jsonGenerator.writeEndArray()
		}
		if(obj.item_id != null) {
			jsonGenerator.writeNumberField( "item_id", obj.item_id!!)
		}
		if(obj.keywords != null) {
			jsonGenerator.writeStringField( "keywords", obj.keywords)
		}
		if(obj.level != null) {
			jsonGenerator.writeNumberField( "level", obj.level!!)
		}
		if(obj.log_pb != null) {
			jsonGenerator.writeFieldName("log_pb")
			// Writes the braces and fields of log_pb under the field name just written; the nested
			// mapper decides which of its properties appear.
			logPbMapper.serialize(obj.log_pb!!,
					jsonGenerator, true)
		}
		if(obj.media_name != null) {
			jsonGenerator.writeStringField( "media_name", obj.media_name)
		}
		if(obj.middle_image != null) {
			jsonGenerator.writeFieldName("middle_image")
			imageMapper.serialize(obj.middle_image!!,
					jsonGenerator, true)
		}
		if(obj.preload_web != null) {
			jsonGenerator.writeNumberField( "preload_web", obj.preload_web!!)
		}
		if(obj.publish_time != null) {
			jsonGenerator.writeNumberField( "publish_time", obj.publish_time!!)
		}
		if(obj.repin_count != null) {
			jsonGenerator.writeNumberField( "repin_count", obj.repin_count!!)
		}
		if(obj.share_count != null) {
			jsonGenerator.writeNumberField( "share_count", obj.share_count!!)
		}
		if(obj.share_url != null) {
			jsonGenerator.writeStringField( "share_url", obj.share_url)
		}
		if(obj.show_portrait_article != null) {
			jsonGenerator.writeBooleanField( "show_portrait_article", obj.show_portrait_article!!)
		}
		if(obj.source != null) {
			jsonGenerator.writeStringField( "source", obj.source)
		}
		if(obj.tag != null) {
			jsonGenerator.writeStringField( "tag", obj.tag)
		}
		if(obj.tag_id != null) {
			jsonGenerator.writeNumberField( "tag_id", obj.tag_id!!)
		}
		if(obj.text_count != null) {
			jsonGenerator.writeNumberField( "text_count", obj.text_count!!)
		}
		if(obj.title != null) {
			jsonGenerator.writeStringField( "title", obj.title)
		}
		if(obj.url != null) {
			jsonGenerator.writeStringField( "url", obj.url)
		}
		if(obj.video_detail_info != null) {
			jsonGenerator.writeFieldName("video_detail_info")
			videoDetailInfoMapper.serialize(obj.video_detail_info!!,
					jsonGenerator, true)
		}
		if(obj.video_duration != null) {
			jsonGenerator.writeNumberField( "video_duration", obj.video_duration!!)
		}
		if(obj.video_proportion_article != null) {
			jsonGenerator.writeNumberField( "video_proportion_article", obj.video_proportion_article!!)
		}
		if(obj.video_style != null) {
			jsonGenerator.writeNumberField( "video_style", obj.video_style!!)
		}
		if(writeStartAndEnd) {
			// Closes the object only under the same flag that opened it, so a caller that passed
			// false must close the object itself.
			jsonGenerator.writeEndObject()
		}
	}
}
