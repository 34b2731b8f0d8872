package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.File

internal class DownloadManagerDefinition private constructor() : Function2<Scope, ParametersHolder, Cache> {
  companion object { val instance = DownloadManagerDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): Cache {
    val config = scope.get<DatabaseProvider>()
    val cacheLimit = scope.get<CacheEvictor>()
    val cacheDir = scope.get<File>(qualifier = cacheDirQualifier())
    return downloadManager(config, cacheLimit, cacheDir)
  }
}
