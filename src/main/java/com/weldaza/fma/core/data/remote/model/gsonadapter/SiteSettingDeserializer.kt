/*
 * Turns a Gson element into a SiteSetting by reading Name, Category, ValueType and Value from an
 * object. The ValueType string decides how Value is converted. An unknown type or a failed
 * conversion falls back to the raw JSON text of Value. Input that is not an object gives a setting
 * whose value is that element's JSON text and whose other fields are null.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.api.model.SiteSetting
import java.lang.reflect.Type

internal class SiteSettingDeserializer : JsonDeserializer<SiteSetting<Any>> {

    // helper class to represent the value and expected type of the setting
    private sealed class SettingValue<out T>(private val value: T) {
        abstract fun getValue(): T

        data class UnknownValue(private val value: String?) : SettingValue<String?>(value) {
            override fun getValue(): String? = value
        }

        data class StringValue(private val value: String?) : SettingValue<String?>(value) {
            override fun getValue(): String? = value
        }

        data class IntValue(private val value: Int?) : SettingValue<Int?>(value) {
            override fun getValue(): Int? = value
        }

        data class BooleanValue(private val value: Boolean?) : SettingValue<Boolean?>(value) {
            override fun getValue(): Boolean? = value
        }
    }

    /**
     * Returns ValueType only when it is a JSON primitive. A missing key, an object, an array or a
     * JSON null all give null.
     */
    private fun getValueType(jsonObject: JsonObject): String? {
        return jsonObject.get("ValueType")?.let { valueTypeElement ->
            if (valueTypeElement.isJsonPrimitive) {
                valueTypeElement.asString
            } else {
                null
            }
        }
    }


    /**
     * Gson accessor errors are caught and replaced by UnknownValue. For example, Value "abc" with
     * ValueType "Int32" makes asInt throw, so the result holds the text "\"abc\"" and
     * deserialization continues.
     */
    private fun parseValue(jsonObject: JsonObject): SettingValue<*> {
        val valueType = getValueType(jsonObject)
        val valueElement = jsonObject.get("Value")
        return try {
            when (valueType) {
                "String" -> SettingValue.StringValue(valueElement?.asString)
                "Boolean" -> SettingValue.BooleanValue(valueElement?.asBoolean)
                "Int32" -> SettingValue.IntValue(valueElement?.asInt)
                else -> SettingValue.UnknownValue(valueElement?.toString())
            }
        } catch (e: Exception) {
            SettingValue.UnknownValue(valueElement?.toString())
        }
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?,
    ): SiteSetting<Any> {
        // Only objects are read field by field; null, primitives and arrays go to the fallback
        // below.
        if (json?.isJsonObject == true) {
            val jsonObject = json.asJsonObject

            val siteSettingValue = parseValue(jsonObject)
            // The raw ValueType string is kept even when the value fell back to UnknownValue.
            val valueType = getValueType(jsonObject)
            // JSON null is treated as absent so asString is never called on it.
            val name = jsonObject.get("Name")?.takeUnless { it.isJsonNull }?.asString
            val category = jsonObject.get("Category")?.takeUnless { it.isJsonNull }?.asString

            return SiteSetting(
                category,
                name,
                siteSettingValue.getValue(),
                valueType
            )
        }

        // For example, a primitive 5 gives the value "5", and a null json gives a null value.
        return SiteSetting(
            category = null,
            name = null,
            value = json?.toString(),
            valueType = null
        )
    }
}
