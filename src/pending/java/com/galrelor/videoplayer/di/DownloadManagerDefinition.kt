package com.galrelor.videoplayer.di

import org.koin.core.scope.Scope
import java.io.File

internal class DownloadManagerDefinition private constructor() : Function2<Scope, lf.a_2, k7.a_2> {
  companion object { val instance = DownloadManagerDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): k7.a_2 {
    val config = scope.get<q5.b_2>()
    val cacheLimit = scope.get<k7.d_2>()
    val cacheDir = scope.get<File>(qualifier = cacheDirQualifier())
    return downloadManager(config, cacheLimit, cacheDir)
  }
}
