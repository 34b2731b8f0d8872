/*
 * Koin definition that builds a CacheDataSink.Factory from the scope's Cache and a Long under
 * cacheBytesQualifier, which cacheDataSinkFactory receives as its maximum size.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CacheFactoryDefinition private constructor() : Function2<Scope, ParametersHolder, CacheDataSink.Factory> {
  companion object { val instance = CacheFactoryDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): CacheDataSink.Factory {
    val cache = scope.get<Cache>()
    // The qualifier selects one Long among the byte-count definitions; an unqualified lookup would
    // not reach this value.
    val maxCacheSize = scope.get<Long>(qualifier = cacheBytesQualifier())
    return cacheDataSinkFactory(cache, maxCacheSize)
  }
}
