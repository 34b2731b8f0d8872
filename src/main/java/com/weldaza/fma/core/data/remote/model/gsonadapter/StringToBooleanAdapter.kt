package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Converts unusual values of Boolean to proper Boolean values.
 * Boolean values wrapped in strings are accepted, and a positive integer maps to true.
 */
internal class StringToBooleanAdapter : TypeAdapter<Boolean?>() {
    override fun read(input: JsonReader): Boolean? {
        return when (input.peek()) {
            JsonToken.STRING -> {
                val inputValue: String? = input.nextString()
                try {
                    // Numeric strings follow the number rule: "1" gives true, "0" and "-2" give
                    // false. Other strings use toBoolean, where only "true" in any case is true.
                    inputValue?.toInt()?.let { return it > 0 }
                } catch (exception: NumberFormatException) {
                    inputValue?.toBoolean()
                }
            }

            JsonToken.BOOLEAN -> {
                input.nextBoolean()
            }

            JsonToken.NUMBER -> {
                input.nextInt() > 0
            }

            else -> {
                // Nulls, arrays and objects are consumed and read as false, so the reader stays
                // aligned on the next value.
                input.skipValue()
                false
            }
        }
    }

    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value)
    }
}
