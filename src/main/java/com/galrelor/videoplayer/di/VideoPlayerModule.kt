/*
 * Registers each player dependency as a Koin single, so each is built on its first request and
 * then shared. The qualified singles (app name, folder name, cache directory and two byte sizes)
 * feed the builders further down. The cache and the player are both released when Koin closes
 * their definitions. The ExoPlayer pulls the looper, the track selector and the
 * CacheDataSource.Factory from the container, so all three must be resolvable when the player is
 * first requested.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.onClose
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * Koin module of the video player: one ExoPlayer on the main looper, reading media through the video cache,
 * and the parts it is built from. [appNameResId] names the app in the player's user agent.
 */
fun createVideoPlayerModule(appNameResId: Int): Module = module {
    single(appNameQualifier(), definition = AppNameDefinition(appNameResId))
    single(folderNameQualifier(), definition = DownloadsFolderNameDefinition.instance)
    single(cacheDirQualifier(), definition = CacheDirectoryDefinition.instance)
    // The two byte-size singles differ only by qualifier, so a lookup gets one or the other by the
    // qualifier it passes, and swapping the qualifiers swaps the values.
    single(cacheBytesQualifier(), definition = SmallCacheBytesDefinition.instance)
    single(cacheLimitQualifier(), definition = LargeCacheBytesDefinition.instance)
    single(definition = CacheLimitDefinition.instance)
    single<DatabaseProvider> { StandaloneDatabaseProvider(androidContext()) }
    // onClose releases the cache when Koin closes this definition; the instance is nullable in
    // that callback, hence the safe call.
    single(definition = SimpleCacheDefinition.instance) withOptions { onClose { it?.release() } }
    single(definition = CacheFactoryDefinition.instance)
    // This factory is keyed by FileDataSource.Factory's type, so a lookup must pass the same
    // TypeQualifier to get it.
    single(TypeQualifier(FileDataSource.Factory::class), definition = DataSourceFactoryDefinition.instance)
    // DefaultDataSource serves local and content URIs itself and hands network URIs to the HTTP
    // factory built below.
    single<DataSource.Factory>(TypeQualifier(DefaultDataSource::class)) {
        // getUserAgent joins the app name with the app's version and platform details, and the
        // HTTP factory sends the result on every request.
        val userAgent = Util.getUserAgent(androidContext(), get(appNameQualifier()))
        DefaultDataSource.Factory(androidContext(), DefaultHttpDataSource.Factory().setUserAgent(userAgent))
    }
    single(definition = MediaSourceFactoryDefinition.instance)
    single(definition = AdaptiveTrackSelectionFactoryDefinition.instance)
    single(definition = TrackSelectorParametersDefinition.instance)
    single(definition = TrackSelectorDefinition.instance)
    single(definition = TrackSelectorAliasDefinition.instance)
    single(definition = MainLooperDefinition.instance)
    // The player is bound to the looper single, so its methods must be called on that looper's
    // thread. Its media source factory reads through the CacheDataSource.Factory, so media already
    // in the cache is read from disk.
    single<ExoPlayer> {
        ExoPlayer.Builder(androidContext())
            .setLooper(get())
            .setTrackSelector(get())
            .setMediaSourceFactory(DefaultMediaSourceFactory(get<CacheDataSource.Factory>()))
            .build()
    } withOptions { onClose { it?.release() } }
    single(definition = ExoPlayerHelperDefinition.instance)
    single(definition = ExoPlayerWrapperDefinition.instance)
}
