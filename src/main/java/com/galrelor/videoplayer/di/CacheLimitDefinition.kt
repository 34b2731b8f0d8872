/*
 * Koin definition for the CacheEvictor: it reads a Long byte limit under cacheLimitQualifier and
 * passes it to cacheLimit.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CacheLimitDefinition private constructor() : Function2<Scope, ParametersHolder, CacheEvictor> {
  companion object { val instance = CacheLimitDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): CacheEvictor {
    // With no definition under this qualifier the lookup throws, so no evictor is built.
    val limitBytes = scope.get<Long>(qualifier = cacheLimitQualifier())
    return cacheLimit(limitBytes)
  }
}
