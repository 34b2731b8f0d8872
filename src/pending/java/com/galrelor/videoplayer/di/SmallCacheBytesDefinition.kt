package com.galrelor.videoplayer.di

import org.koin.core.scope.Scope

internal class SmallCacheBytesDefinition private constructor() : Function2<Scope, lf.a_2, Long> {
  companion object { val instance = SmallCacheBytesDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): Long {
    // 5 MiB
    return 5242880L
  }
}
