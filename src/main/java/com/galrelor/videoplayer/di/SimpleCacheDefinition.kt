/*
 * Builds the player's media Cache for Koin. The single shared instance is invoked with the
 * resolving scope. It takes the database provider, the cache evictor and the File registered under
 * the cache-directory qualifier from that scope, and passes all three to simpleCache.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.File

internal class SimpleCacheDefinition private constructor() : Function2<Scope, ParametersHolder, Cache> {
  /**
   * The private constructor leaves this one instance as the only way to use the definition.
   */
  companion object { val instance = SimpleCacheDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): Cache {
    val databaseProvider = scope.get<DatabaseProvider>()
    val cacheEvictor = scope.get<CacheEvictor>()
    val cacheDir = scope.get<File>(qualifier = cacheDirQualifier())
    return simpleCache(databaseProvider, cacheEvictor, cacheDir)
  }
}
