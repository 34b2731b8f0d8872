/*
 * Converts an access token to and from a Gson JSON string for storage.
 */
package com.weldaza.fma.core.feature.auth.data.cache.service

import auth.TokenConverter
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.google.gson.Gson

/**
 * Stores an access token as JSON.
 */
class GsonTokenConverter(private val gson: Gson) : TokenConverter<String> {

    override fun encode(token: AccessToken): String = gson.toJson(token)

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException rather than return null.
     */
    override fun decode(value: String): AccessToken? = gson.fromJson(value, AccessToken::class.java)
}
