/*
 * Koin definition handing out the main thread's Looper from Looper.getMainLooper; it ignores the
 * scope, so it needs no other definition.
 */
package com.galrelor.videoplayer.di

import android.os.Looper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MainLooperDefinition private constructor() : Function2<Scope, ParametersHolder, Looper> {
  companion object { val instance = MainLooperDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): Looper {
    return Looper.getMainLooper()
  }
}
