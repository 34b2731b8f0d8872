/*
 * Koin definition for a constant Long byte count, 5 × 1024 × 1024; like the large one, it ignores
 * scope and parameters.
 */
package com.galrelor.videoplayer.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SmallCacheBytesDefinition private constructor() : Function2<Scope, ParametersHolder, Long> {
  companion object { val instance = SmallCacheBytesDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): Long {
    // 5 MiB
    return 5242880L
  }
}
