package com.galrelor.syrenix.api

import java.io.InputStream
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

interface IconStorage {
    /**
     * Read an icon url from storage.
     *
     * @param iconUrl An unique identifier for this resource
     */
    fun read(iconUrl: String): InputStream?

    /**
     * Write an icon url to storage. Implementations should throw if IO ops fail and either
     * errorIfPresent is true or the icon is not already stored.
     */
    suspend fun write(iconUrl: String, errorIfPresent: Boolean)

    /**
     * Write a list of icon urls to storage, launching one write per url.
     */
    suspend fun writeAll(iconUrls: List<String>, errorIfPresent: Boolean = false) = coroutineScope {
        // coroutineScope returns only after every launched write finishes; the first write that
        // throws cancels the rest and its exception is rethrown.
        iconUrls.forEach { iconUrl ->
            launch {
                write(iconUrl, errorIfPresent)
            }
        }
    }
}
