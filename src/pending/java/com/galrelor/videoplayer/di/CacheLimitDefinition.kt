package com.galrelor.videoplayer.di

import org.koin.core.scope.Scope

internal class CacheLimitDefinition private constructor() : Function2<Scope, lf.a_2, k7.d_2> {
  companion object { val instance = CacheLimitDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): k7.d_2 {
    val limitBytes = scope.get<Long>(qualifier = cacheLimitQualifier())
    return cacheLimit(limitBytes)
  }
}
