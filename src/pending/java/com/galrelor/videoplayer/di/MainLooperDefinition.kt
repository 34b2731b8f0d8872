package com.galrelor.videoplayer.di

import android.os.Looper
import org.koin.core.scope.Scope

internal class MainLooperDefinition private constructor() : Function2<Scope, lf.a_2, Looper> {
  companion object { val instance = MainLooperDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): Looper {
    return Looper.getMainLooper()
  }
}
