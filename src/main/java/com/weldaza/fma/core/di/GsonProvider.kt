package com.weldaza.fma.core.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's one Gson: the API models carry their own adapters through @JsonAdapter.
 */
object GsonProvider {

    private val gson: Gson by lazy { GsonBuilder().create() }

    @JvmStatic
    fun gson(): Gson = gson
}
