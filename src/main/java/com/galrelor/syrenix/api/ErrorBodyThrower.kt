package com.galrelor.syrenix.api

import okhttp3.ResponseBody

/**
 * Turns parseAndThrowError into a function value typed (ResponseBody?) -> Nothing. A null body is
 * handed on unchanged.
 */
internal class ErrorBodyThrower(private val receiver: SyreNixRepositoryImpl) :
    (ResponseBody?) -> Nothing {

    /**
     * Parse the given [ResponseBody] as an error response.
     *
     * @return Nothing. This function always throws an exception.
     * @see requireBody
     */
    fun throwParsedError(body: ResponseBody?): Nothing {
        return receiver.parseAndThrowError(body)
    }

    override fun invoke(body: ResponseBody?): Nothing {
        return throwParsedError(body)
    }
}
