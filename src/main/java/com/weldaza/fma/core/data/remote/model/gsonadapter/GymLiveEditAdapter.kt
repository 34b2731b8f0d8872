/*
 * Gson TypeAdapter that parses GymLiveEdit only when the JSON value is an object and turns any
 * other value into null. It serializes through its own default Gson instance rather than the
 * caller's configuration.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import app.api.model.GymLiveEdit
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class GymLiveEditAdapter : TypeAdapter<GymLiveEdit?>() {

    private val gson = Gson()

    override fun read(reader: JsonReader?): GymLiveEdit? {
        if (reader == null) return null
        val token = reader.peek()
        return when (token) {
            JsonToken.BEGIN_OBJECT -> gson.fromJson<GymLiveEdit?>(reader, GymLiveEdit::class.java)
            else -> {
                // The non-object value must be consumed so the reader stays positioned at the next
                // token.
                reader.skipValue()
                null
            }
        }
    }

    override fun write(out: JsonWriter?, value: GymLiveEdit?) {
        if (out != null) {
            // A null value becomes the JSON literal null.
            val jsonValue = gson.toJson(value)
            out.jsonValue(jsonValue)
        }
    }
}
