package com.galrelor.videoplayer.di

import org.koin.core.scope.Scope

internal class LargeCacheBytesDefinition private constructor() : Function2<Scope, lf.a_2, Long> {
  companion object { val instance = LargeCacheBytesDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): Long {
    // 100 MiB
    return 104857600L
  }
}
