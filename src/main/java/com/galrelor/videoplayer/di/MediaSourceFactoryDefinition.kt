/*
 * Koin definition that assembles a CacheDataSource.Factory: it resolves the Cache, an upstream
 * DataSource.Factory, a FileDataSource.Factory for reading cached data and a
 * CacheDataSink.Factory, then passes all four to mediaSourceFactory.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MediaSourceFactoryDefinition private constructor() : Function2<Scope, ParametersHolder, CacheDataSource.Factory> {
  companion object { val instance = MediaSourceFactoryDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): CacheDataSource.Factory {
    val cache = scope.get<Cache>()
    // The lookup is typed as DataSource.Factory but keyed by the DefaultDataSource type qualifier,
    // so the registration must carry that same qualifier.
    val upstreamFactory = scope.get<DataSource.Factory>(qualifier = TypeQualifier(DefaultDataSource::class))
    // This lookup needs a definition registered under the FileDataSource.Factory class qualifier;
    // an unqualified definition does not match.
    val cacheReadFactory = scope.get<FileDataSource.Factory>(qualifier = TypeQualifier(FileDataSource.Factory::class))
    // All four lookups finish before mediaSourceFactory runs, so a missing one throws and no
    // factory is built.
    val cacheSinkFactory = scope.get<CacheDataSink.Factory>()
    // the last parameter keeps its default value
    return mediaSourceFactory(cache, upstreamFactory, cacheReadFactory, cacheSinkFactory)
  }
}
