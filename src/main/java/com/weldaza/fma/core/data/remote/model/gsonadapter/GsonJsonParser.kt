/*
 * Parses a whole UTF-8 body into the requested type with the injected Gson, turning Gson's parse
 * errors and an empty result into JsonParser.JsonParsingError.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.google.gson.Gson
import com.google.gson.JsonParseException
import okio.BufferedSource
import kotlin.reflect.KClass

/**
 * Reads JSON with the app's Gson.
 */
class GsonJsonParser(private val gson: Gson) : JsonParser {

    override fun <T : Any> parse(source: BufferedSource, type: KClass<T>): T {
        val value = try {
            // The whole source is read into one string first; Gson returns null for an empty
            // string, which the last line catches.
            gson.fromJson(source.readUtf8(), type.java)
        } catch (e: JsonParseException) {
            throw JsonParser.JsonParsingError(e.message, e)
        }
        return value ?: throw JsonParser.JsonParsingError("No ${type.simpleName} in an empty body")
    }
}
