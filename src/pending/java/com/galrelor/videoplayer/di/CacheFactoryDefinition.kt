package com.galrelor.videoplayer.di

import k7.b_2
import org.koin.core.scope.Scope

internal class CacheFactoryDefinition private constructor() : Function2<Scope, lf.a_2, b_2.b_3> {
  companion object { val instance = CacheFactoryDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): b_2.b_3 {
    val databaseProvider = scope.get<k7.a_2>()
    val maxCacheSize = scope.get<Long>(qualifier = cacheBytesQualifier())
    return cacheSource(databaseProvider, maxCacheSize)
  }
}
