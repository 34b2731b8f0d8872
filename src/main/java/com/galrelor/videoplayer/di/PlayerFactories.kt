package com.galrelor.videoplayer.di

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

// The qualifiers and ExoPlayer builders that the video player's Koin definitions use.

fun folderNameQualifier(): Qualifier = named("com.galrelor.videoplayer.downloads.folderName")

/**
 * Definitions and lookups must use the same name string; changing it unbinds the value.
 */
fun cacheDirQualifier(): Qualifier = named("com.galrelor.videoplayer.cache.directory")

/** The size of one cache file. */
fun cacheBytesQualifier(): Qualifier = named("com.galrelor.videoplayer.cache.fileBytes")

/** The size the cache is kept under. */
fun cacheLimitQualifier(): Qualifier = named("com.galrelor.videoplayer.cache.limitBytes")

/**
 * Resolves to the app name used in the HTTP user agent.
 */
fun appNameQualifier(): Qualifier = named("com.galrelor.videoplayer.appName")

/**
 * Lives under filesDir, which the system does not clear under low storage the way it clears
 * cacheDir.
 */
fun cacheDirectory(context: Context, folderName: String): File = File(context.filesDir, folderName)

/**
 * Evicts the least recently used content once the cache grows past limitBytes.
 */
fun cacheLimit(limitBytes: Long): CacheEvictor = LeastRecentlyUsedCacheEvictor(limitBytes)

/** The video cache in [cacheDir], its index kept by [databaseProvider]. */
fun simpleCache(databaseProvider: DatabaseProvider, cacheEvictor: CacheEvictor, cacheDir: File): Cache =
    SimpleCache(cacheDir, cacheEvictor, databaseProvider)

/** Writes what is played into [cache] in files of at most [maxCacheSize] bytes. */
fun cacheDataSinkFactory(cache: Cache, maxCacheSize: Long): CacheDataSink.Factory =
    CacheDataSink.Factory().setCache(cache).setFragmentSize(maxCacheSize)

/**
 * Reads local files only, with no network.
 */
fun dataSourceFactory(): FileDataSource.Factory = FileDataSource.Factory()

/** Reads media from [cache], from [upstreamFactory] when it is not cached yet (writing it through [cacheSinkFactory]). */
fun mediaSourceFactory(
    cache: Cache,
    upstreamFactory: DataSource.Factory,
    cacheReadFactory: DataSource.Factory,
    cacheSinkFactory: CacheDataSink.Factory,
    flags: Int = CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
): CacheDataSource.Factory = CacheDataSource.Factory()
    .setCache(cache)
    .setUpstreamDataSourceFactory(upstreamFactory)
    .setCacheReadDataSourceFactory(cacheReadFactory)
    .setCacheWriteDataSinkFactory(cacheSinkFactory)
    .setFlags(flags)

/**
 * The default adaptive factory, which switches track quality as measured bandwidth changes.
 */
fun adaptiveTrackSelectionFactory(): AdaptiveTrackSelection.Factory = AdaptiveTrackSelection.Factory()

/**
 * Default parameters for this context, e.g. its display.
 */
fun trackSelectorParameters(context: Context): DefaultTrackSelector.Parameters = DefaultTrackSelector.Parameters.getDefaults(context)

/**
 * Combines the default parameters with adaptive selection.
 */
fun trackSelector(
    trackSelectionFactory: AdaptiveTrackSelection.Factory,
    parameters: DefaultTrackSelector.Parameters,
): MappingTrackSelector = DefaultTrackSelector(parameters, trackSelectionFactory)
