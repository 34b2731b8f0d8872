/*
 * Declares a parser that reads a value of a requested Kotlin class from an Okio source, reporting
 * failures as IOException subtypes.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import okio.BufferedSource
import java.io.IOException
import kotlin.reflect.KClass

interface JsonParser {
    @Throws(JsonParsingError::class, IOException::class)
    fun <T : Any> parse(source: BufferedSource, type: KClass<T>): T

    data class JsonParsingError(
        override val message: String? = null,
        override val cause: Throwable? = null,
    ) : IOException(message, cause)
}
