/*
 * Koin definition for a constant Long byte count, 100 × 1024 × 1024, twenty times the value in
 * SmallCacheBytesDefinition.
 */
package com.galrelor.videoplayer.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LargeCacheBytesDefinition private constructor() : Function2<Scope, ParametersHolder, Long> {
  companion object { val instance = LargeCacheBytesDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): Long {
    // 100 MiB
    return 104857600L
  }
}
